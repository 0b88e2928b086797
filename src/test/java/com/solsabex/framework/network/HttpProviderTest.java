package com.solsabex.framework.network;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class HttpProviderTest {

    private HttpServer server;
    private String base;
    private String reply;

    /** 解析 data.name 的结果 */
    public static class NameResult extends ResponseResult {
        String name;

        @Override
        public void parseJson(JSONObject json) {
            if (isSuccess()) {
                name = json.optJSONObject("data").optString("name");
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void cachedGetServedWhenNetworkDown() {
        reply = "{\"code\":\"99999\",\"data\":{\"name\":\"cached\"}}";
        new HttpProvider().get(base + "list", new NameResult(), -1L);
        reply = "{\"code\":\"99999\",\"data\":{\"name\":\"fresh\"}}";
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(manager).setActiveNetworkInfo(null);
        NameResult result = new HttpProvider().get(base + "list", new NameResult(), -1L);
        assertEquals("cached", result.name);
    }
}
