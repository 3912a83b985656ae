/*
 * Lazily creates one shared instance holding the application context, and on creation in the main
 * process asks UpdateManager for version info.
 */
package com.yd.saas.config.util.manager;

import android.content.Context;

import com.yd.saas.config.util.env.ProcessUtil;
import com.yd.saas.config.util.init.UpdateManager;

public class Core {

	private Context mContext;
	private static Core mCore;
	private static final String TAG = "Core";

	private Core(Context context) {
		if (context == null) {
			throw new IllegalAccessError("Context is null");
		}
		mContext = context.getApplicationContext();
		if(ProcessUtil.isMainProcess(mContext)) {
			UpdateManager.getInstance(mContext).requestVersionInfo();
		}
	}

	public static Core getInstance(Context context) {
		// Later calls ignore their context argument and return the first instance.
		if (mCore == null) {
			synchronized (Core.class) {
				if (mCore == null) {
					mCore = new Core(context);
				}
			}
		}
		return mCore;
	}
}
