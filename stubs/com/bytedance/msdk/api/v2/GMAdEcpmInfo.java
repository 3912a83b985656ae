// Stand-in for the GroMore ad mediation SDK (not served by any registry): only the classes and
// members the project calls are here.
package com.bytedance.msdk.api.v2;

/** The price and ids of one loaded ad, read through getShowEcpm() once it is shown. */
public class GMAdEcpmInfo {
    private final String preEcpm;
    private final String requestId;
    private final String adNetworkRitId;

    public GMAdEcpmInfo(String preEcpm, String requestId, String adNetworkRitId) {
        this.preEcpm = preEcpm;
        this.requestId = requestId;
        this.adNetworkRitId = adNetworkRitId;
    }

    public String getPreEcpm() {
        return preEcpm;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getAdNetworkRitId() {
        return adNetworkRitId;
    }
}
