// Stand-in for the GroMore ad mediation SDK (not served by any registry): only the classes and
// members the project calls are here.
package com.bytedance.msdk.api.v2;

import java.util.Map;

/** User segment labels (channel, sub-channel, custom infos) sent with the mediation config. */
public class GMConfigUserInfoForSegment {
    String channel;
    String subChannel;
    Map<String, String> customInfos;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSubChannel(String subChannel) {
        this.subChannel = subChannel;
    }

    public void setCustomInfos(Map<String, String> customInfos) {
        this.customInfos = customInfos;
    }

    @Override
    public String toString() {
        return "{channel=" + channel + ", subChannel=" + subChannel + ", customInfos=" + customInfos + "}";
    }
}
