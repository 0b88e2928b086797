/*
 * Stand-in for the teacher API server, the code server's .aspx calls and the file-upload host
 * (test class path only): a JDK HttpServer on a free 127.0.0.1 port, in the JVM that runs the app.
 * start() loads the starting data, registers every area of EndpointList and points the app's
 * settings (system properties read by TeacherApiUrls) at it.
 *
 * Layout: {api} = http://127.0.0.1:PORT/api/, {code} = http://127.0.0.1:PORT/code/2.2.1/,
 * upload host = http://127.0.0.1:PORT/upload/ (uploaded files and the data file's answer pictures are served at /files/KEY),
 * web pages of the data file's "pages" at /pages/NAME (and at {api}PATH for the app's own page
 * addresses, e.g. the help page page/faq/index).
 * Every answer is the envelope {code, message, data}.
 */
package com.cyvorio.teacher.standin;

import com.cyvorio.base.service.upload.UploadTokenProvider;
import com.easemob.chat.EMChatManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StandInServer {

    /** The envelope's success code: the value com.solsabex.framework.network.ResponseResult takes as success. */
    public static final String SUCCESS_CODE = "99999";

    /** System properties that TeacherApiUrls reads. */
    public static final String API_BASE_PROPERTY = "teacher.api.base";
    public static final String CODE_BASE_PROPERTY = "teacher.code.base";

    /** Answers one request with the envelope's data (a JSONObject, JSONArray, text or null), or a Raw body. */
    public interface Handler {
        Object handle(ApiRequest request) throws Exception;
    }

    /** A handler's answer sent as it is, for calls whose answer is not the plain envelope. */
    public static final class Raw {
        final int status;
        final JSONObject body;

        public Raw(int status, JSONObject body) {
            this.status = status;
            this.body = body;
        }
    }

    /** route(UPLOAD_ROUTE, ...) handles the upload host's POSTs. */
    public static final String UPLOAD_ROUTE = "upload/";

    private static final String API = "/api/";
    private static final String CODE = "/code/2.2.1/";
    private static final String UPLOAD = "/upload/";
    private static final String FILES = "/files/";
    private static final String PAGES = "/pages/";

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> transactions = new HashMap<>();
    private final ServerState state;
    private HttpServer http;

    StandInServer(ServerState state) {
        this.state = state;
    }

    /** Starts a server with fresh starting data and points the app's settings at it. */
    public static StandInServer start() {
        StandInServer server = new StandInServer(ServerState.load());
        try {
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not bind", e);
        }
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.servePictures();
        // Bound before the areas register, so they may use base() (e.g. to set their own setting).
        for (Endpoints endpoints : EndpointList.all()) {
            endpoints.register(server);
        }
        server.http.start();
        System.setProperty(API_BASE_PROPERTY, server.base() + API);
        System.setProperty(CODE_BASE_PROPERTY, server.base() + CODE);
        System.setProperty(UploadTokenProvider.UPLOAD_HOST_PROPERTY, server.base() + UPLOAD);
        System.setProperty(EMChatManager.RELAY_PROPERTY, server.base() + API + ChatRelayEndpoints.PATH);
        return server;
    }

    /** Answer pictures named in the data file (files in pictures/ beside it) are served by the file host at their addresses. */
    private void servePictures() {
        JSONArray homeworks = state.list("homeworks");
        for (int i = 0; i < homeworks.length(); i++) {
            JSONArray answers = homeworks.optJSONObject(i).optJSONArray("answers");
            for (int j = 0; answers != null && j < answers.length(); j++) {
                JSONArray names = answers.optJSONObject(j).optJSONArray("answerImages");
                JSONArray urls = new JSONArray();
                for (int k = 0; names != null && k < names.length(); k++) {
                    try (InputStream in = StandInServer.class.getResourceAsStream("pictures/" + names.optString(k))) {
                        state.files.put(names.optString(k), readAll(in));
                    } catch (IOException e) {
                        throw new IllegalStateException("answer picture " + names.optString(k), e);
                    }
                    urls.put(fileUrl(names.optString(k)));
                }
                if (names != null) {
                    ServerState.put(answers.optJSONObject(j), "answerImages", urls);
                }
            }
        }
    }

    /** Stops serving and clears the settings that start() pointed at it. */
    public void stop() {
        http.stop(0);
        for (String property : new String[] {API_BASE_PROPERTY, CODE_BASE_PROPERTY,
                UploadTokenProvider.UPLOAD_HOST_PROPERTY, EMChatManager.RELAY_PROPERTY}) {
            System.clearProperty(property);
        }
    }

    /** http://127.0.0.1:PORT */
    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public ServerState state() {
        return state;
    }

    /** Where an uploaded file is served: http://127.0.0.1:PORT/files/ + its key. */
    public String fileUrl(String key) {
        return base() + FILES + key;
    }

    /** Handles {api}PATH?..., e.g. route("v1_user/teacher/login", ...). */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Handles {code}ASPX?data={"transaction": TRANSACTION, ...} (also as a POST field); aspx case-insensitive. */
    public void transaction(String aspx, String transaction, Handler handler) {
        transactions.put(aspx.toLowerCase() + "#" + transaction, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            byte[] body = readAll(exchange.getRequestBody());
            if (path.startsWith(FILES) && state.files.containsKey(path.substring(FILES.length()))) {
                send(exchange, 200, "application/octet-stream", state.files.get(path.substring(FILES.length())));
                return;
            }
            JSONObject pages = state.root().optJSONObject("pages");
            String page = path.startsWith(PAGES) ? path.substring(PAGES.length())
                    : path.startsWith(API) ? path.substring(API.length()) : "";
            if (pages != null && pages.has(page)) {
                send(exchange, 200, "text/html; charset=utf-8", pages.optString(page).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Handler handler = null;
            String local = path;
            if (path.startsWith(API)) {
                local = path.substring(API.length());
                handler = routes.get(local);
            } else if (path.startsWith(CODE)) {
                local = path.substring(CODE.length());
            } else if (path.startsWith(UPLOAD)) {
                local = path.substring(1);
                handler = routes.get(UPLOAD_ROUTE);
            }
            ApiRequest request = new ApiRequest(exchange.getRequestMethod(), local,
                    exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders().getFirst("Content-Type"), body);
            if (path.startsWith(CODE)) {
                handler = transactions.get(local.toLowerCase() + "#" + request.param("transaction"));
            }
            if (handler == null) {
                System.err.println("stand-in server: no endpoint for " + exchange.getRequestMethod() + " " + path
                        + (path.startsWith(CODE) ? " transaction " + request.param("transaction") : ""));
                sendJson(exchange, 404, envelope("404", "no such endpoint", ""));
                return;
            }
            Raw answer;
            synchronized (state) {
                answer = answer(handler, request);
            }
            sendJson(exchange, answer.status, answer.body);
        } catch (Throwable e) {
            e.printStackTrace();
            sendJson(exchange, 500, envelope("500", String.valueOf(e), ""));
        } finally {
            exchange.close();
        }
    }

    private static Raw answer(Handler handler, ApiRequest request) throws Exception {
        try {
            Object result = handler.handle(request);
            if (result instanceof Raw) {
                return (Raw) result;
            }
            return new Raw(200, envelope(SUCCESS_CODE, "", result == null ? "" : result));
        } catch (ApiError error) {
            // data an empty object: the app's parsers read data as an object on errors too
            return new Raw(200, envelope(error.code, error.getMessage(), new JSONObject()));
        }
    }

    private static JSONObject envelope(String code, String message, Object data) {
        JSONObject envelope = new JSONObject();
        ServerState.put(envelope, "code", code);
        ServerState.put(envelope, "message", message);
        ServerState.put(envelope, "data", data);
        return envelope;
    }

    private static void sendJson(HttpExchange exchange, int status, JSONObject body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
