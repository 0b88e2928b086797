/*
 * Finds a process name by pid by scanning ActivityManager's list of running app processes;
 * getCurrentProcessName applies this to the caller's own pid. A null context, a missing manager,
 * an empty list or no matching entry all yield an empty string rather than null.
 */
package com.solsabex.framework.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ProcessUtils {

    /**
     * 获取当前进程号
     * @return 进程号code
     */
    public static int getMyPid() {
        return android.os.Process.myPid();
    }

    /**
     * 获取当前进程名称
     * @param context
     * @return 当前进程名称
     */
    public static String getCurrentProcessName(Context context) {
        if (context == null) {
            return "";
        }

        return findProcessName(context,getMyPid());
    }

    /**
     * 获取指定进程号的进程名称
     * @param context
     * @param pid
     * @return 进程名称
     */
    public static String findProcessName(Context context,int pid){
        if (context == null) {
            return "";
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return "";
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null || processes.isEmpty()) {
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo proc : processes) {
            try {
                // The first entry with a matching pid wins. An exception on one entry is ignored
                // and the scan moves on.
                if (proc.pid == pid) {
                    return proc.processName;
                }
            } catch (Exception e) {
            }
        }

        return "";
    }

}
