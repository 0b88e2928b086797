/*
 * Stand-in for the Umeng analytics agent, written from its callers (onEvent with and without
 * values, e.g. LoginButtonsClickListener, SubmitCartImpl, CorrectionUploader): it records each
 * event, with the channel from AnalyticsConfig, as one JSON line in the app's file
 * files/analytics-events.log and in logcat.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, Collections.<String, String>emptyMap());
    }

    public static void onEvent(Context context, String eventId, Map<String, String> values) {
        JSONObject line = new JSONObject();
        try {
            line.put("time", System.currentTimeMillis());
            line.put("event", eventId);
            line.put("channel", AnalyticsConfig.getChannel(context));
            line.put("values", new JSONObject(values));
        } catch (JSONException e) {
            throw new IllegalArgumentException(eventId, e);
        }
        Log.i("MobclickAgent", line.toString());
        synchronized (MobclickAgent.class) {
            try (FileOutputStream out = context.openFileOutput("analytics-events.log", Context.MODE_APPEND)) {
                out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                Log.w("MobclickAgent", "event not recorded: " + eventId, e);
            }
        }
    }
}
