/*
 * Stand-in for the chat SDK's (com.easemob, 2.x) log, written from its caller ImagePaths: debug
 * lines go to logcat while EMChat's debug mode is on.
 */
package com.easemob.util;

import android.util.Log;

import com.easemob.chat.EMChat;

public class EMLog {

    public static void d(String tag, String message) {
        if (EMChat.getInstance().isDebugMode()) {
            Log.d(tag, message);
        }
    }
}
