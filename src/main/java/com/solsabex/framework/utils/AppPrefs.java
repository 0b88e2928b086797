/*
 * Wraps one private SharedPreferences file in a lazily created singleton, with static shortcuts
 * that all route through getInstance. Every write goes through one shared editor and commits
 * synchronously.
 */
package com.solsabex.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class AppPrefs {
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;
    private static AppPrefs instance;
    private ArrayList keyCache = new ArrayList();

    private AppPrefs(Context context) {
        prefs = context.getSharedPreferences("app_base_pref", 0);
        editor = prefs.edit();

    }

    /**
     * The first call reads BaseApp.getAppContext(), so it must come after BaseApp.onCreate has set
     * that context.
     */
    public synchronized static AppPrefs getInstance() {

        if (instance == null) {
            instance = new AppPrefs(BaseApp.getAppContext());
        }
        return instance;
    }

    public static void putLongPref(String key, Long value) {
        getSharedInstance().writeLong(key, value);
    }

    public static AppPrefs getSharedInstance() {
        return getInstance();
    }

    public String readString(String key) {
        return prefs.getString(key, "");
    }

    public void writeLong(String key, long value) {
        editor.putLong(key, value);
        // commit writes to storage before returning, so the value has been persisted by the time
        // the call ends.
        editor.commit();
    }

    public static void putStringPref(String key, String value) {
        getSharedInstance().writeString(key, value);
    }

    public static String getStringPref(String key) {
        return getSharedInstance().readString(key);
    }

    public static Long getLongPref(String key) {
        return getSharedInstance().readLong(key);
    }

    public long readLong(String key) {
        // A missing key reads as -1, so a stored -1 cannot be told apart from an absent value.
        return prefs.getLong(key, -1);
    }

    public void writeString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }


}
