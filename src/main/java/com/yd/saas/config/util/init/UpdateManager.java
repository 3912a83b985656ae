/*
 * A lazily created singleton that fetches SDK version info on a background thread.
 * requestVersionInfo sends the package name, and the version name when it can be read, to a fixed
 * URL through HttpClient, and stores the reply in a field that starts as "".
 */
package com.yd.saas.config.util.init;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.yd.saas.config.util.http.HttpClient;

import java.util.HashMap;

/**
 * 请求 SDK 配置服务的版本信息, 保留解密后的回答
 */
public class UpdateManager {

	private static final String TAG = "UpdateManager";
	private static final String VERSION_URL = "http://config.yd.example/sdk/version";
	private static UpdateManager mInstance;
	private final Context mContext;
	/**
	 * volatile so that a reply written by the worker thread is visible to other threads; each
	 * request overwrites it.
	 */
	private volatile String versionInfo = "";

	private UpdateManager(Context context) {
		// The application context is kept so the singleton holds no Activity.
		mContext = context.getApplicationContext();
	}

	public static synchronized UpdateManager getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new UpdateManager(context);
		}
		return mInstance;
	}

	/**
	 * 在子线程发送请求; 失败时回答为 ""
	 */
	public void requestVersionInfo() {
		// Each call starts its own thread, so overlapping calls race and the last one to finish
		// sets versionInfo.
		new Thread(() -> {
			HashMap<String, String> params = new HashMap<>();
			params.put("packageName", mContext.getPackageName());
			try {
				params.put("versionName", mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName);
			} catch (PackageManager.NameNotFoundException e) {
				// 只发包名
			}
			versionInfo = new HttpClient().request(VERSION_URL, params);
			Log.d(TAG, "version info: " + versionInfo);
		}).start();
	}
}
