/*
 * Thin wrappers for registering, unregistering and sending broadcasts, either system-wide through
 * the application context or in-process through LocalBroadcastManager. Every method catches any
 * Throwable and logs it under one tag, so a failed call never propagates to the caller. Each
 * method relies on BaseApp.getAppContext() having been set.
 */
package com.solsabex.framework.utils;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.solsabex.framework.log.Logger;

public class BroadcastUtils {

    public static void unregisterGlobal(BroadcastReceiver receiver) {
        try {
            BaseApp.getAppContext().unregisterReceiver(receiver);
        } catch (Throwable tr) {
            Logger.e("MsgCenter", tr);
        }
    }

    public static void registerGlobal(BroadcastReceiver receiver, IntentFilter filter) {
        try {
            BaseApp.getAppContext().registerReceiver(receiver, filter);
        } catch (Throwable tr) {
            Logger.e("MsgCenter", tr);
        }
    }

    public static void sendGlobal(Intent intent) {
        try {
            // A null intent is skipped without sending anything.
            if (intent != null) {
                BaseApp.getAppContext().sendBroadcast(intent);
            }
        } catch (Throwable tr) {
            Logger.e("MsgCenter", tr);
        }
    }


    public static void unregisterLocal(BroadcastReceiver receiver) {
        try {
            // The local and global registries are separate, so a receiver has to be unregistered
            // through the same kind of method it was registered with.
            LocalBroadcastManager.getInstance(BaseApp.getAppContext()).unregisterReceiver(receiver);
        } catch (Throwable tr) {
            Logger.e("MsgCenter", tr);
        }
    }

    public static void registerLocal(BroadcastReceiver receiver, IntentFilter filter) {
        try {
            LocalBroadcastManager.getInstance(BaseApp.getAppContext()).registerReceiver(receiver, filter);
        } catch (Throwable tr) {
            Logger.e("MsgCenter", tr);
        }
    }

    public static void sendLocal(Intent intent) {
        try {
            LocalBroadcastManager.getInstance(BaseApp.getAppContext()).sendBroadcast(intent);
        } catch (Throwable tr) {
            Logger.e("MsgCenter", tr);
        }
    }

}
