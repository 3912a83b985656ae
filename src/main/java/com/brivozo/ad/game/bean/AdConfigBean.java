/*
 * Plain data holder for the ad configuration: an isOpen switch stored as an int and the list of
 * per-scene ad entries. It has getters, setters and a toString for logging.
 */
package com.brivozo.ad.game.bean;

import java.util.List;

public class AdConfigBean {
    @Override
    public String toString() {
        return "AdConfigBean{" +
                "isOpen=" + isOpen +
                ", adscences=" + adscences +
                '}';
    }

    /**
     * Stored as an int, not a boolean; this bean places no limit on its values.
     */
    private int isOpen;
    private List<AdScencesBean> adscences;

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public List<AdScencesBean> getAdscences() {
        return adscences;
    }

    public void setAdscences(List<AdScencesBean> adscences) {
        this.adscences = adscences;
    }

}
