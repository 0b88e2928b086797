/*
 * Lets callers register a BusListener without depending on BusServiceImpl.
 */
package com.solsabex.framework.bus;

public interface ListenerRegistry {
    void addListener(BusListener listener);
}
