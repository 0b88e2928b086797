/*
 * The outcome of HttpDownloader.download: a byte count, and a success flag that only its package
 * sets.
 */
package com.solsabex.framework.network;

/**
 * 下载结果
 */
public class DownloadResult {

    /**
     * 写入的字节数
     */
    public long contentLength;

    boolean success;

    public boolean isSuccess() {
        return success;
    }
}
