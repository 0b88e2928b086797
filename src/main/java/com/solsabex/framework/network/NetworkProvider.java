/*
 * Singleton that gives out network sensors; each getNetworkSensor call builds a new NetworkSensor
 * on BaseApp's application context.
 */
package com.solsabex.framework.network;

import com.solsabex.framework.utils.BaseApp;

/**
 * 提供应用的网络状态
 */
public class NetworkProvider {

    private static final NetworkProvider INSTANCE = new NetworkProvider();

    public static NetworkProvider getInstance() {
        return INSTANCE;
    }

    public NetworkSensor getNetworkSensor() {
        return new NetworkSensor(BaseApp.getAppContext());
    }
}
