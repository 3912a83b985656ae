/*
 * Carries the ad slot id list from the server config; adIds has no setter here, and getAdIds
 * returns the stored list itself, which may be null.
 */
package com.brivozo.ad.game.bean;

import java.util.List;

/**
 * 广告配置: 服务端下发的广告位 id 列表
 */
public class AdIdConfigBean {
    private List<String> adIds;

    public List<String> getAdIds() {
        return adIds;
    }

    @Override
    public String toString() {
        return "AdIdConfigBean{" +
                "adIds=" + adIds +
                '}';
    }
}
