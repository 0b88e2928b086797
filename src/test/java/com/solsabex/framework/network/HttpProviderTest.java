package com.solsabex.framework.network;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.ConnectivityManager;

import com.cyvorio.teacher.StandInServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class HttpProviderTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void cachedGetServedWhenNetworkDown() {
        // what the stand-in's file host answers for "list"
        String cached = "{\"code\":\"99999\",\"data\":{\"name\":\"cached\"}}";
        server.get().state().files.put("list", cached.getBytes(StandardCharsets.UTF_8));
        new HttpProvider().get(server.get().fileUrl("list"), new ResponseResult(), -1L);
        server.get().state().files.put("list", "{\"code\":\"99999\",\"data\":{\"name\":\"fresh\"}}".getBytes(StandardCharsets.UTF_8));
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(manager).setActiveNetworkInfo(null);
        ResponseResult result = new HttpProvider().get(server.get().fileUrl("list"), new ResponseResult(), -1L);
        assertEquals(cached, result.getRawResult());
    }
}
