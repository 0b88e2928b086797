/*
 * Shows a toast for a long or short duration. Toast.makeText needs a thread with a Looper, usually
 * the main thread.
 */
package com.solsabex.framework.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
