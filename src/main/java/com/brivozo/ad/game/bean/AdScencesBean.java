/*
 * Data holder for one ad scene entry: a scene ad code, an ad type, an isOpen switch and an index.
 * It has plain get/set pairs and a toString that prints the code in quotes. AdConfigBean carries a
 * list of these entries.
 */
package com.brivozo.ad.game.bean;

public class AdScencesBean { //广告配置的实体类

    private String sceneAdCode;
    private int adType;
    /**
     * An integer switch like AdConfigBean's isOpen; no value is checked here.
     */
    private int isOpen;
    private int adIndex;

    public String getSceneAdCode() {
        return sceneAdCode;
    }

    public void setSceneAdCode(String sceneAdCode) {
        this.sceneAdCode = sceneAdCode;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getAdIndex() {
        return adIndex;
    }

    public void setAdIndex(int adIndex) {
        this.adIndex = adIndex;
    }

    @Override
    public String toString() {
        return "AdScencesBean{" +
                "sceneAdCode='" + sceneAdCode + '\'' +
                ", adType=" + adType +
                ", isOpen=" + isOpen +
                ", adIndex=" + adIndex +
                '}';
    }
}
