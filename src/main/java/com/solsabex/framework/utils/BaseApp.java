/*
 * Application base that publishes itself as a static context and runs onAppReady only in the
 * processes a subclass allows. It also sends getSystemService to the BusService from ServiceHub
 * first, and falls back to the platform when that yields nothing.
 */
package com.solsabex.framework.utils;

import android.app.Application;
import android.content.Context;

import com.solsabex.framework.service.BusService;
import com.solsabex.framework.service.ServiceHub;

public class BaseApp extends Application {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The context is set before onAppReady runs, so initialization code and helpers such as
        // AppPrefs can already use getAppContext.
        appContext = this;
        if (isCurrentProcessAllowed()) {
            onAppReady();
        }
    }

    /**
     * 应用初始化
     */
    public void onAppReady() {

    }

    /**
     * 返回允许执行初始化的进程
     * @return 返回进程名
     */
    public String[] getAllowedProcesses() {
        return null;
    }

    /**
     * 是否允许启动的进程
     * @return true 允许执行初始化
     */
    public boolean isCurrentProcessAllowed() {
        String[] processes = getAllowedProcesses();
        // With no list, every process initializes. Otherwise the current process name must equal
        // one entry; for example, a list holding only the main process name makes any other
        // process skip onAppReady.
        if (processes == null || processes.length == 0) {
            return true;
        }
        // This lookup goes back through the getSystemService override below, so the BusService is
        // consulted for the activity manager too.
        String cur = ProcessUtils.getCurrentProcessName(this);
        for (int i = 0; i < processes.length; ++i) {
            if (processes[i] != null && processes[i].equals(cur)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 优先使用BusService
     */
    @Override
    public Object getSystemService(String name) {
        BusService bus = ServiceHub.getInstance().getBusService();
        Object service;
        if (bus != null) {
            service = bus.getService(name);
            if (service != null) {
                return service;
            }
        }
        service = super.getSystemService(name);
        return service;
    }
}
