/*
 * Stand-in for the teacher API server (test class path only): one request as the handlers see it.
 * param(name) looks in the query, the code server's JSON "data" parameter, a JSON body, form
 * fields and multipart fields, in that order.
 */
package com.cyvorio.teacher.standin;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ApiRequest {

    public final String method;
    /** Path below the API base or the code base, e.g. "v1_user/teacher/login". */
    public final String path;
    public final Map<String, String> query = new HashMap<>();
    /** The body as text ("" when there is none). */
    public final String body;
    /** The body when it is a JSON object, else an empty object. */
    public final JSONObject json;
    /** Form fields and multipart text fields. */
    public final Map<String, String> fields = new HashMap<>();
    /** Multipart file parts: field name to bytes. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** The code server's decoded "data" parameter, else an empty object. */
    public final JSONObject data;

    ApiRequest(String method, String path, String rawQuery, String contentType, byte[] bodyBytes) {
        this.method = method;
        this.path = path;
        parseForm(rawQuery, query);
        body = new String(bodyBytes, StandardCharsets.UTF_8);
        json = parseObject(body.trim());
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded") && !body.trim().startsWith("{")) {
            parseForm(body, fields);
        } else if (type.startsWith("multipart/")) {
            parseMultipart(contentType, bodyBytes);
        }
        data = parseObject(query.containsKey("data") ? query.get("data") : fields.get("data"));
    }

    /** The named value from the query, the code server's data, a JSON body or the fields; null if absent. */
    public String param(String name) {
        if (query.containsKey(name)) {
            return query.get(name);
        }
        if (data.has(name)) {
            return data.optString(name);
        }
        if (json.has(name)) {
            return json.optString(name);
        }
        return fields.get(name);
    }

    /** The named value, or the error "20002" when it is missing or empty. */
    public String required(String name) {
        String value = param(name);
        if (value == null || value.isEmpty()) {
            throw new ApiError("20002", "缺少参数 " + name);
        }
        return value;
    }

    private static JSONObject parseObject(String text) {
        if (text != null && text.startsWith("{")) {
            try {
                return new JSONObject(text);
            } catch (Exception e) {
                // not JSON: left empty
            }
        }
        return new JSONObject();
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(key), decode(value));
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    private void parseMultipart(String contentType, byte[] bytes) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
        byte[] marker = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(bytes, marker, 0);
        while (start >= 0) {
            int headerStart = start + marker.length + 2;
            int next = indexOf(bytes, marker, headerStart);
            if (next < 0 || headerStart >= bytes.length) {
                break;
            }
            int headerEnd = indexOf(bytes, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            if (headerEnd > 0 && headerEnd < next) {
                String headers = new String(bytes, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
                ByteArrayOutputStream content = new ByteArrayOutputStream();
                content.write(bytes, headerEnd + 4, Math.max(0, next - 2 - (headerEnd + 4)));
                String name = headerValue(headers, "name");
                if (headers.contains("filename=")) {
                    files.put(name, content.toByteArray());
                } else if (name != null) {
                    fields.put(name, new String(content.toByteArray(), StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static String headerValue(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + key + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int from = at + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] bytes, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= bytes.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (bytes[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
