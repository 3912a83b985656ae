/*
 * Decides whether the caller runs in the app's main process by comparing the package name with the
 * name of the running process whose pid equals this one. If either name can't be found, an
 * exception leaves it empty, and an empty name makes the answer false.
 */
package com.yd.saas.config.util.env;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public class ProcessUtil {


    public static boolean isMainProcess(Context context){
        String mainProcessName = "";
        String curProcessName = "";
        try {
            mainProcessName = context.getPackageName();//获取包名
        } catch (Exception e) {
            // nothing to do
        }
        int pid = android.os.Process.myPid();
        try {
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager
                        .getRunningAppProcesses();

                // Only the first entry with a matching pid is used; if none matches, the current
                // name stays empty.
                if (appProcessInfos != null && appProcessInfos.size() > 0) {
                    for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfos) {
                        if (appProcess.pid == pid) {
                            curProcessName = appProcess.processName;//获取当前进程的进程名
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        // A process whose name differs from the package name, such as one named package:suffix,
        // returns false.
        return !TextUtils.isEmpty(mainProcessName) && !TextUtils.isEmpty(curProcessName)
                //当前运行的进程名 与当前的包名相等则为主进程
                && mainProcessName.equals(curProcessName);
    }

}
