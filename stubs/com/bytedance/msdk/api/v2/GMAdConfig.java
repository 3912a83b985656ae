// Stand-in for the GroMore ad mediation SDK (not served by any registry): only the classes and
// members the project calls are here.
package com.bytedance.msdk.api.v2;

/** The app's settings handed to GMMediationAdSdk.initialize. */
public class GMAdConfig {
    final String appId;
    final String appName;
    final GMConfigUserInfoForSegment userInfoForSegment;

    GMAdConfig(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
        userInfoForSegment = builder.userInfoForSegment;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private GMConfigUserInfoForSegment userInfoForSegment;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setConfigUserInfoForSegment(GMConfigUserInfoForSegment userInfoForSegment) {
            this.userInfoForSegment = userInfoForSegment;
            return this;
        }

        public GMAdConfig build() {
            return new GMAdConfig(this);
        }
    }
}
