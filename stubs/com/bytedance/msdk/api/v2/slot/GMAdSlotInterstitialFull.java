// Stand-in for the GroMore ad mediation SDK (not served by any registry): only the classes and
// members the project calls are here.
package com.bytedance.msdk.api.v2.slot;

/** The request settings of one full-screen interstitial load. */
public class GMAdSlotInterstitialFull {
    private final GMAdSlotBaiduOption baiduOption;
    private final GMAdSlotGDTOption gdtOption;
    private final int width;
    private final int height;
    private final String userId;
    private final int orientation;

    private GMAdSlotInterstitialFull(Builder builder) {
        baiduOption = builder.baiduOption;
        gdtOption = builder.gdtOption;
        width = builder.width;
        height = builder.height;
        userId = builder.userId;
        orientation = builder.orientation;
    }

    @Override
    public String toString() {
        return "{size=" + width + "x" + height + ", gdt=" + (gdtOption != null)
                + ", baidu=" + (baiduOption != null) + ", userId=" + userId
                + ", orientation=" + orientation + "}";
    }

    public static class Builder {
        private GMAdSlotBaiduOption baiduOption;
        private GMAdSlotGDTOption gdtOption;
        private int width;
        private int height;
        private String userId;
        private int orientation;

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption baiduOption) {
            this.baiduOption = baiduOption;
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption gdtOption) {
            this.gdtOption = gdtOption;
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setUserID(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public GMAdSlotInterstitialFull build() {
            return new GMAdSlotInterstitialFull(this);
        }
    }
}
