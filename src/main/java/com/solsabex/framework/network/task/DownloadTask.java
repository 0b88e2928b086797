/*
 * Streams a download into one file. onStart opens a FileOutputStream on the destination, onData
 * writes each chunk, and onComplete or close closes the stream. Each step reports failure by
 * returning false instead of throwing, so the caller can stop.
 */
package com.solsabex.framework.network.task;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 下载到文件：HttpDownloader 依次调用 onStart、onData、onComplete，各自返回false时中止下载。
 * 子类可以覆盖它们来报告进度，覆盖时调用super。
 */
public class DownloadTask {

    private final String destFile;

    private OutputStream out;

    public DownloadTask(String destFile) {
        this.destFile = destFile;
    }

    /**
     * @param min 开始位置
     * @param max 总长度
     */
    public boolean onStart(long min, long max) {
        try {
            // Opening truncates an existing file at destFile, so each download rewrites the file
            // from its start.
            out = new FileOutputStream(destFile);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * @param bs 数据
     * @param units 数据在 bs 中的起始位置
     * @param size 字节数
     */
    public boolean onData(byte[] bs, int units, int size) {
        try {
            out.write(bs, units, size);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean onComplete() {
        return close();
    }

    /**
     * 关闭文件（下载失败时由 HttpDownloader 调用）
     */
    public boolean close() {
        if (out == null) {
            return true;
        }
        try {
            out.close();
            // Cleared after closing, so a later close call returns true at once.
            out = null;
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
