/*
 * Static entry points that hand a message to the ToastManager singleton, which shows it on the
 * main thread.
 */
package com.cyvorio.teacher.modules.common;

import android.content.Context;

/**
 * Toast管理器
 */
public class ToastUtils {

    public static void showShortToast(Context context, final String content) {
        ToastManager.getInstance(context).postShort(context, content);
    }

    /**
     * Same as showShortToast, so a plain toast uses the short duration.
     */
    public static void showToast(final Context context, final String content) {
        showShortToast(context, content);
    }

    public static void showLongToast(final Context context, final String content) {
        ToastManager.getInstance(context).postLong(context, content);
    }
}
