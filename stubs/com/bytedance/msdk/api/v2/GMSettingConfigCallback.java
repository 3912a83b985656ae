// Stand-in for the GroMore ad mediation SDK (not served by any registry): only the classes and
// members the project calls are here.
package com.bytedance.msdk.api.v2;

/** Called once the mediation config has loaded after GMMediationAdSdk.initialize. */
public interface GMSettingConfigCallback {
    void configLoad();
}
