/*
 * Name-to-object registry in a HashMap that answers BusService lookups; registering a name again
 * replaces the earlier object.
 */
package com.solsabex.framework.service;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名字注册和取得服务；应用把它设为 ServiceHub 的服务总线，
 * BaseApp/BaseActivity 的 getSystemService(name) 由它提供。
 */
public class ServiceProvider implements BusService {

    private Map services;

    public void init() {
        services = new HashMap();
    }

    public void registerService(String name, Object service) {
        services.put(name, service);
    }

    @Override
    public Object getService(String name) {
        // Returns null before init, as well as for unknown names.
        return services == null ? null : services.get(name);
    }

    public void releaseAll() {
        if (services != null) {
            services.clear();
        }
    }
}
