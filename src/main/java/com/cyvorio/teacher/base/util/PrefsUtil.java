/*
 * Wraps the app's private SharedPreferences file with typed getters and setters plus list storage.
 * Every write goes through commit, so it reaches disk synchronously on the calling thread. Integer
 * and string lists are stored as JSON array text under one key, and serializable lists as Base64
 * of Java-serialized bytes. Both list readers return an empty list when the key is missing or its
 * text cannot be parsed. Most methods are static, and only the long accessors need the singleton.
 */
package com.cyvorio.teacher.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.solsabex.framework.utils.BaseApp;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用配置，保存在 SharedPreferences "teacher_prefs" 中；列表存为 JSON 数组，可序列化列表存为 Base64
 */
public class PrefsUtil {
    private static final String PREFS_NAME = "teacher_prefs";
    /**
     * Joined with a homework ID, so each homework gets its own int key.
     */
    private static final String KEY_DOWNLOAD_STATE = "download_state_";
    /**
     * Lazily created singleton; getInstance is synchronized so concurrent first calls share one
     * instance.
     */
    private static PrefsUtil instance;

    public static synchronized PrefsUtil getInstance() {
        if (instance == null) {
            instance = new PrefsUtil();
        }
        return instance;
    }

    /**
     * Looked up from the application context on every call, since no handle is kept here.
     */
    private static SharedPreferences prefs() {
        return BaseApp.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        // commit blocks until the value is written, and its boolean result is discarded.
        prefs().edit().putLong(key, value).commit();
    }

    public static String getString(String key) {
        // A missing key reads as an empty string, not null.
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).commit();
    }

    /**
     * 作业下载状态，按作业ID保存
     */
    public static int getDownloadState(String homeworkId) {
        // Unknown homework reads as state 0.
        return getInt(KEY_DOWNLOAD_STATE + homeworkId, 0);
    }

    public static void setDownloadState(String homeworkId, int state) {
        putInt(KEY_DOWNLOAD_STATE + homeworkId, state);
    }

    public static List<Integer> getIntList(String key) {
        List<Integer> list = new ArrayList<>();
        for (Object value : readArray(key)) {
            // Elements are read as JSON numbers, and intValue drops any fraction, so 2.7 becomes
            // 2.
            list.add(((Number) value).intValue());
        }
        return list;
    }

    /**
     * 保存整数列表，null 删除
     */
    public static void putIntList(String key, List<Integer> list) {
        // A null list writes null, which SharedPreferences treats as removing the key, so later
        // reads return an empty list.
        putString(key, list == null ? null : new JSONArray(list).toString());
    }

    public static List<String> getStringList(String key) {
        List<String> list = new ArrayList<>();
        for (Object value : readArray(key)) {
            // String.valueOf turns any element into text, so numbers stored in the array come back
            // in their decimal form.
            list.add(String.valueOf(value));
        }
        return list;
    }

    /**
     * 保存字符串列表，null 删除
     */
    public static void putStringList(String key, List<String> list) {
        putString(key, list == null ? null : new JSONArray(list).toString());
    }

    private static List<Object> readArray(String key) {
        List<Object> values = new ArrayList<>();
        // The null default tells a missing key apart from stored text.
        String text = getString(key, null);
        if (text != null) {
            try {
                JSONArray array = new JSONArray(text);
                for (int i = 0; i < array.length(); i++) {
                    values.add(array.get(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return values;
    }

    /**
     * 读取可序列化对象的列表，没有时返回空列表
     */
    public static List getSerializableList(String key) {
        String text = getString(key, null);
        if (text != null) {
            try {
                // Base64.DEFAULT matches the flag used when writing, so this decode mirrors
                // putSerializableList.
                ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
                try {
                    // Unchecked cast: callers must know the element type saved under the key.
                    return (List) in.readObject();
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A fresh empty list when the key is missing or any read or cast fails.
        return new ArrayList();
    }

    /**
     * 保存可序列化对象的列表，null 删除
     */
    public static void putSerializableList(String key, ArrayList<? extends Serializable> list) {
        // Null removes the key, as in the JSON list setters.
        if (list == null) {
            putString(key, null);
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(list);
            // Closing flushes the object stream so the byte array is complete before encoding.
            out.close();
            putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
        } catch (Exception e) {
            // A non-serializable element makes writeObject throw; the error is printed and the
            // previously stored value stays.
            e.printStackTrace();
        }
    }
}
