/*
 * Looks up a service object by its string name.
 */
package com.solsabex.framework.service;

/**
 * 按名字提供服务的总线
 */
public interface BusService {
    Object getService(String name);
}
