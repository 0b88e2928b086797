package com.solsabex.framework.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;

import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.network.storage.NetworkTable;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class HttpProviderTest {

    private HttpServer server;
    private String base;
    private String lastBody;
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
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            lastBody = body.toString("UTF-8");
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
    public void getFillsResult() {
        reply = "{\"code\":\"99999\",\"data\":{\"name\":\"王老师\"}}";
        NameResult result = new HttpProvider().get(base + "info", new NameResult(), -1L);
        assertTrue(result.isAvailable());
        assertEquals("王老师", result.name);
    }

    @Test
    public void postSendsBody() {
        reply = "{\"code\":\"99999\"}";
        ResponseResult result = new HttpProvider().post(base + "save", "{\"a\":1}", new ResponseResult());
        assertTrue(result.isSuccess());
        assertEquals("{\"a\":1}", lastBody);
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

    @Test
    public void errorCodeIsFailure() {
        reply = "{\"code\":\"20001\",\"message\":\"bad\"}";
        ResponseResult result = new HttpProvider().get(base + "x", new ResponseResult(), -1L);
        assertFalse(result.isAvailable());
        assertEquals("20001", result.getErrorCode());
    }

    @Test
    public void tableRoundTripsRows() {
        NetworkTable table = (NetworkTable) DatabaseManager.getInstance().getTable(NetworkTable.class);
        table.save("u1", "one");
        table.save("u2", "two");
        table.save("u1", "uno");
        assertEquals(2, table.queryAll().size());
        assertEquals("uno", table.getEntry("u1").content);
        table.delete(null, null);
        assertTrue(table.queryAll().isEmpty());
    }
}
