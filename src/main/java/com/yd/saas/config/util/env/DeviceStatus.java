/*
 * Reports two checks of the device environment: whether an HTTP proxy is configured and whether
 * adb debugging is switched on.
 */
package com.yd.saas.config.util.env;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

public class DeviceStatus {

	public static boolean isProxyEnabled(Context context) {
        String host;
        int port;
        if ((Build.VERSION.SDK_INT >= 14)) {
            host = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            // On API 14 and later the proxy comes from system properties, and a missing port
            // becomes -1, which counts as no proxy.
            port = Integer.parseInt((portStr != null ? portStr : "-1"));
        } else {
            host = Proxy.getHost(context);
            port = Proxy.getPort(context);
        }
        return !(TextUtils.isEmpty(host) || (port == -1));
    }
	
	/**
	 * 是否打开adb
	 * 
	 * @param context
	 * @return true,是，false,否
	 */
	public static boolean isAdbEnabled(Context context) {
		
		// A null context reports adb as enabled, while any failure reading the setting reports it
		// as disabled.
		if(context == null){
			return true;
		}
		
		try{
			return 0 < Settings.Secure.getInt(context.getContentResolver(),
					Settings.Global.ADB_ENABLED, 0);
		}catch(Throwable e){
			return false;
		}
	}
}
