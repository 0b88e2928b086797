/*
 * Answers connectivity questions by asking the system ConnectivityManager for the active network
 * on every call. Nothing is cached, so each answer reflects the state at call time.
 */
package com.solsabex.framework.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkSensor {

    private final Context context;

    NetworkSensor(Context context) {
        this.context = context;
    }

    /**
     * Null when there is no context, no connectivity service or no active network; both public
     * checks then answer false.
     */
    private NetworkInfo getActiveNetworkInfo() {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isWifi() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
