/*
 * Data holder for a native feed list configuration: a control id, a coupon count and a list of
 * feed ad items. Each nested FeedAdsBean carries an id, a coupon and an acceptance state, plus an
 * isSetting flag that starts false. Both classes are plain get/set beans with a toString for
 * logging.
 */
package com.brivozo.ad.game.bean;

import java.util.List;

public class NativeListConfigBean {
    private int ctrlId;
    private int counpon;
    private List<FeedAdsBean> feedAds;

    public int getCtrlId() {
        return ctrlId;
    }

    public void setCtrlId(int ctrlId) {
        this.ctrlId = ctrlId;
    }

    public int getCounpon() {
        return counpon;
    }

    public void setCounpon(int counpon) {
        this.counpon = counpon;
    }

    public List<FeedAdsBean> getFeedAds() {
        return feedAds;
    }

    public void setFeedAds(List<FeedAdsBean> feedAds) {
        this.feedAds = feedAds;
    }

    /**
     * toString leaves out ctrlId and prints the feed list through each item's own toString.
     */
    @Override
    public String toString() {
        return "NativeListConfigBean{" +
                "counpon=" + counpon +
                ", feedAds=" + feedAds +
                '}';
    }

    public static class FeedAdsBean {
        /**
         * Starts false; FeedAdsBean's toString does not print it.
         */
        private boolean isSetting = false;
        private int id;
        private int coupon;
        /**
         * Stored as an int rather than a boolean; the bean does not restrict its values.
         */
        private int hasAccept;

        public boolean isSetting() {
            return isSetting;
        }

        public void setSetting(boolean setting) {
            isSetting = setting;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCoupon() {
            return coupon;
        }

        public void setCoupon(int coupon) {
            this.coupon = coupon;
        }

        public int getHasAccept() {
            return hasAccept;
        }

        public void setHasAccept(int hasAccept) {
            this.hasAccept = hasAccept;
        }

        @Override
        public String toString() {
            return "FeedAdsBean{" +
                    "id=" + id +
                    ", coupon=" + coupon +
                    ", hasAccept=" + hasAccept +
                    '}';
        }
    }
}
