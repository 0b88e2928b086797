/*
 * Callback that receives a single text message as a String.
 */
package com.solsabex.framework.notify;

public interface TextListener {
    void onMessage(String msg);
}
