/*
 * Transfer callbacks: start, progress as a fraction from 0 to 1, then completion with a key.
 */
package com.solsabex.framework.network.listener;

/**
 * 传输进度
 */
public interface ProgressListener {

    void onStart();

    /**
     * @param percent 0到1
     */
    void onProgress(float percent);

    void onComplete(String key);
}
