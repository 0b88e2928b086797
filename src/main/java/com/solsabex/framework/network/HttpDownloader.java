/*
 * Downloads a URL with plain GET and feeds the bytes to a DownloadTask. The task is started with
 * the content length, receives each buffer and then completes. Any false from the task ends the
 * attempt. download repeats attempts until one succeeds, closing the task after each failed one.
 */
package com.solsabex.framework.network;

import com.solsabex.framework.log.Logger;
import com.solsabex.framework.network.task.DownloadTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 用 GET 下载文件，把数据交给 DownloadTask 写入
 */
public class HttpDownloader {

    private static final int TIMEOUT = 15000;

    /**
     * @param retry 最多尝试的次数
     */
    public DownloadResult download(String url, int retry, DownloadTask task) {
        DownloadResult result = new DownloadResult();
        // A retry of 0 or less still makes one attempt. For example, with retry 3, failing twice
        // and then succeeding stops after the third attempt.
        for (int i = 0; i < Math.max(1, retry) && !result.success; i++) {
            // The count restarts on each attempt, so it reflects only the last one.
            result.contentLength = 0;
            try {
                result.success = downloadOnce(url, task, result);
            } catch (IOException e) {
                Logger.e("HttpDownloader", url, e);
            }
            if (!result.success) {
                // The task is closed after every failed attempt, including one stopped by an
                // IOException.
                task.close();
            }
        }
        return result;
    }

    private boolean downloadOnce(String url, DownloadTask task, DownloadResult result) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // Content length is -1 when the server does not send it. A false return skips the body
            // and fails this attempt.
            if (!task.onStart(0, connection.getContentLength())) {
                return false;
            }
            InputStream in = connection.getInputStream();
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    if (!task.onData(buffer, 0, count)) {
                        return false;
                    }
                    // Only bytes the task accepted are counted.
                    result.contentLength += count;
                }
            } finally {
                in.close();
            }
            // Success also depends on the task accepting completion.
            return task.onComplete();
        } finally {
            connection.disconnect();
        }
    }
}
