/*
 * Process-wide singleton holding one replaceable BusService; getBusService returns null until
 * setBusService is called.
 */
package com.solsabex.framework.service;

/**
 * 持有应用当前的服务总线
 */
public class ServiceHub {
    private static final ServiceHub INSTANCE = new ServiceHub();

    private BusService busService;

    public static ServiceHub getInstance() {
        return INSTANCE;
    }

    public BusService getBusService() {
        return busService;
    }

    public void setBusService(BusService busService) {
        this.busService = busService;
    }
}
