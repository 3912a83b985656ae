// Stand-in for the GroMore ad mediation SDK (not served by any registry): only the classes and
// members the project calls are here.
package com.bytedance.msdk.api.v2.slot;

/** The request settings of one rewarded video load. */
public class GMAdSlotRewardVideo {
    private final boolean muted;
    private final float volume;
    private final GMAdSlotGDTOption gdtOption;
    private final GMAdSlotBaiduOption baiduOption;
    private final String userId;
    private final boolean useSurfaceView;
    private final int orientation;

    private GMAdSlotRewardVideo(Builder builder) {
        muted = builder.muted;
        volume = builder.volume;
        gdtOption = builder.gdtOption;
        baiduOption = builder.baiduOption;
        userId = builder.userId;
        useSurfaceView = builder.useSurfaceView;
        orientation = builder.orientation;
    }

    @Override
    public String toString() {
        return "{muted=" + muted + ", volume=" + volume + ", gdt=" + (gdtOption != null)
                + ", baidu=" + (baiduOption != null) + ", userId=" + userId
                + ", surfaceView=" + useSurfaceView + ", orientation=" + orientation + "}";
    }

    public static class Builder {
        private boolean muted;
        private float volume;
        private GMAdSlotGDTOption gdtOption;
        private GMAdSlotBaiduOption baiduOption;
        private String userId;
        private boolean useSurfaceView;
        private int orientation;

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public Builder setVolume(float volume) {
            this.volume = volume;
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption gdtOption) {
            this.gdtOption = gdtOption;
            return this;
        }

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption baiduOption) {
            this.baiduOption = baiduOption;
            return this;
        }

        public Builder setUserID(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setUseSurfaceView(boolean useSurfaceView) {
            this.useSurfaceView = useSurfaceView;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public GMAdSlotRewardVideo build() {
            return new GMAdSlotRewardVideo(this);
        }
    }
}
