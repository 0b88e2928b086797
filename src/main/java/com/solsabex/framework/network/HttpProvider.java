/*
 * Runs HTTP requests over HttpURLConnection and fills a caller-supplied ResponseResult with the
 * status and body text. All requests go through execute. GET variants also use the NetworkTable
 * from DatabaseManager as a cache keyed by URL. Only successful results are stored, and cached
 * text is replayed as status 200. get checks freshness first, then the network, then falls back to
 * any cache entry. If no NetworkTable is registered, every cache step is skipped.
 */
package com.solsabex.framework.network;

import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.http.MultipartFile;
import com.solsabex.framework.log.Logger;
import com.solsabex.framework.network.storage.NetworkTable;
import com.solsabex.framework.utils.IoUtils;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * HTTP请求：GET（可用缓存）、POST 和 multipart 上传，用服务端返回的JSON填充调用者传入的结果。
 * 成功的GET结果保存在 NetworkTable 中，网络不可用或请求失败时从缓存读取。
 */
public class HttpProvider {

    private static final String TAG = "HttpProvider";

    private static final int TIMEOUT = 15000;

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static final String BOUNDARY = "----HttpProviderBoundary7d93a1";

    /**
     * GET请求
     * @param expiry 缓存有效期（毫秒）；大于0且缓存未过期时直接使用缓存，否则请求网络，失败时使用缓存
     */
    public <T extends ResponseResult> T get(String url, T result, long expiry) {
        NetworkTable table = getCacheTable();
        NetworkTable.CacheEntry entry = table == null ? null : table.getEntry(url);
        // Example: with expiry 60000 and an entry saved 30 seconds ago, the cached content is
        // returned without touching the network. An expiry of 0 always goes to the network.
        if (entry != null && expiry > 0 && System.currentTimeMillis() - entry.time < expiry) {
            result.setResponse(200, entry.content);
            return result;
        }
        if (NetworkProvider.getInstance().getNetworkSensor().isNetworkAvailable()) {
            execute("GET", url, null, null, result);
            // A 2xx result, or any result when there is no cache to fall back on, is returned as
            // is. A failed request with an entry falls through to the cached copy.
            if ((result.getStatusCode() >= 200 && result.getStatusCode() < 300) || entry == null) {
                saveCache(table, url, result);
                return result;
            }
        }
        if (entry != null) {
            // This replaces the network error status and body with the cache. With no entry while
            // offline, result stays exactly as the caller passed it.
            result.setResponse(200, entry.content);
        }
        return result;
    }

    /**
     * 只从缓存读取GET结果
     */
    public <T extends ResponseResult> T getCached(String url, T result) {
        NetworkTable table = getCacheTable();
        NetworkTable.CacheEntry entry = table == null ? null : table.getEntry(url);
        if (entry != null) {
            result.setResponse(200, entry.content);
        }
        return result;
    }

    /**
     * 不读缓存，直接请求网络
     */
    public <T extends ResponseResult> T getNoCache(String url, T result) {
        execute("GET", url, null, null, result);
        // Stored only if the result reports success, so a failure never overwrites an older entry.
        saveCache(getCacheTable(), url, result);
        return result;
    }

    /**
     * POST请求，body 原样发送
     */
    public <T extends ResponseResult> T post(String url, String body, T result) {
        // A null body still sends a POST, with a length of 0.
        byte[] data = body == null ? new byte[0] : body.getBytes(UTF8);
        execute("POST", url, "application/json; charset=UTF-8", data, result);
        return result;
    }

    /**
     * multipart/form-data 上传：files 的键为表单项名，params 为普通表单项
     */
    public <T extends ResponseResult> T postFiles(String url, Map files, List params, T result) {
        StringBuilder text = new StringBuilder();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (params != null) {
            for (Object param : params) {
                NameValuePair pair = (NameValuePair) param;
                // Each text field becomes its own part, and all of them are written before any
                // file part.
                text.append("--").append(BOUNDARY).append("\r\n")
                        .append("Content-Disposition: form-data; name=\"").append(pair.getName()).append("\"\r\n")
                        .append("Content-Type: text/plain; charset=UTF-8\r\n\r\n")
                        .append(pair.getValue()).append("\r\n");
            }
        }
        write(out, text.toString());
        if (files != null) {
            for (Iterator it = files.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry fileEntry = (Map.Entry) it.next();
                MultipartFile file = (MultipartFile) fileEntry.getValue();
                write(out, "--" + BOUNDARY + "\r\n"
                        + "Content-Disposition: form-data; name=\"" + fileEntry.getKey()
                        + "\"; filename=\"" + file.fileName + "\"\r\n"
                        + "Content-Type: " + file.contentType + "\r\n\r\n");
                // A file with null data is sent as an empty part.
                if (file.data != null) {
                    out.write(file.data, 0, file.data.length);
                }
                write(out, "\r\n");
            }
        }
        // The final delimiter carries a trailing "--" to close the multipart body.
        write(out, "--" + BOUNDARY + "--\r\n");
        execute("POST", url, "multipart/form-data; boundary=" + BOUNDARY, out.toByteArray(), result);
        return result;
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(UTF8);
        out.write(bytes, 0, bytes.length);
    }

    private static NetworkTable getCacheTable() {
        return (NetworkTable) DatabaseManager.getInstance().getTable(NetworkTable.class);
    }

    private static void saveCache(NetworkTable table, String url, ResponseResult result) {
        if (table != null && result.isSuccess()) {
            // The raw response text is stored under the exact URL, and get and getCached look it
            // up the same way.
            table.save(url, result.getRawResult());
        }
    }

    /**
     * 发送请求，用返回的状态码和内容填充结果；连不上时状态码为0
     */
    private void execute(String method, String url, String contentType, byte[] body, ResponseResult result) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod(method);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                // The body length is declared up front, so the connection streams it instead of
                // buffering it.
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = connection.getResponseCode();
            // Statuses of 400 and above read the error stream, which can be null. In that case the
            // body is set to null.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            result.setResponse(status, in == null ? null : readText(in));
        } catch (IOException e) {
            Logger.e(TAG, method + " " + url, e);
            // Any IOException, such as an unreachable host or a timeout, reports status 0 with no
            // body.
            result.setResponse(0, null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String readText(InputStream in) throws IOException {
        try {
            // The body is always decoded as UTF-8, whatever charset the response declares.
            return new String(IoUtils.toByteArray(in), UTF8);
        } finally {
            in.close();
        }
    }
}
