/*
 * Writes debug-level messages to logcat under one fixed tag.
 */
package com.cyvorio.teacher.base.util;

import android.util.Log;

/**
 * 调试日志
 */
public class LogUtil {
    private static final String TAG = "cyvorio";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
