/*
 * Static wrappers over android.util.Log. The alias methods all forward to d or e, and messages
 * pass through String.valueOf, so a null message prints as "null".
 */
package com.solsabex.framework.log;

import android.util.Log;

/**
 * 日志输出
 */
public class Logger {
    private static final String TAG = "Logger";

    /**
     * 调试模式：打开 StrictMode 等检查，发布版关闭
     */
    public static boolean isDebug() {
        // Log.isLoggable checks the level set for the "Logger" tag, which can be raised with the
        // log.tag.Logger system property.
        return Log.isLoggable(TAG, Log.VERBOSE);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void logMessage(String msg) {
        d(TAG, msg);
    }

    public static void e(String tag, Throwable tr) {
        // Logs with an empty message, so only the throwable and its stack trace appear.
        Log.e(tag, "", tr);
    }

    public static void e(String tag, String msg, Exception e) {
        Log.e(tag, String.valueOf(msg), e);
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String tag, Exception e) {
        e(tag, e);
    }

    public static void error(String tag, String msg, Exception e) {
        e(tag, msg, e);
    }

    public static void logException(String tag, Exception e) {
        e(tag, e);
    }
}
