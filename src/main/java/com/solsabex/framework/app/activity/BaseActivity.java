/*
 * Sends every service lookup by name to the BusService from ServiceHub first; the platform's own
 * getSystemService answers only when there is no bus or the bus returns null.
 */
package com.solsabex.framework.app.activity;

import android.support.v4.app.FragmentActivity;

import com.solsabex.framework.service.BusService;
import com.solsabex.framework.service.ServiceHub;

/**
 * activity基类：按名字取服务时优先使用应用的BusService，与BaseApp一致
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    public Object getSystemService(String name) {
        BusService bus = ServiceHub.getInstance().getBusService();
        if (bus != null) {
            Object service = bus.getService(name);
            if (service != null) {
                return service;
            }
        }
        return super.getSystemService(name);
    }
}
