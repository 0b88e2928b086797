/*
 * Keeps one cached response per URL in the NETWORK_CACHE table, using BaseTable's generic query,
 * update and insert. getContentValues and getItem map a CacheEntry to a row and back. getEntry
 * looks an entry up by URL, and save stamps the current time before writing. The unique URL column
 * allows at most one row per address.
 */
package com.solsabex.framework.network.storage;

import android.content.ContentValues;
import android.database.Cursor;

import com.solsabex.framework.database.BaseTable;
import com.solsabex.framework.database.Database;

import java.util.List;

/**
 * 网络请求缓存：按URL保存最近一次成功返回的内容和保存时间
 */
public class NetworkTable extends BaseTable {

    public static final String TABLE_NAME = "NETWORK_CACHE";

    public NetworkTable(Database database) {
        super(database, TABLE_NAME);
    }

    /**
     * 一条缓存
     */
    public static class CacheEntry {
        public String url;
        public String content;
        public long time;
    }

    @Override
    public String getCreateTableSql() {
        // The unique constraint on URL is what lets getEntry treat its first match as the only
        // one.
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME
                + "(_id integer primary key, URL varchar unique, CONTENT text, TIME integer)";
    }

    @Override
    public ContentValues getContentValues(Object item) {
        CacheEntry entry = (CacheEntry) item;
        ContentValues values = new ContentValues();
        values.put("URL", entry.url);
        values.put("CONTENT", entry.content);
        values.put("TIME", entry.time);
        return values;
    }

    @Override
    public Object getItem(Cursor cursor) {
        CacheEntry entry = new CacheEntry();
        entry.url = cursor.getString(cursor.getColumnIndexOrThrow("URL"));
        entry.content = cursor.getString(cursor.getColumnIndexOrThrow("CONTENT"));
        entry.time = cursor.getLong(cursor.getColumnIndexOrThrow("TIME"));
        return entry;
    }

    /**
     * 取得URL的缓存，没有时返回null
     */
    public CacheEntry getEntry(String url) {
        List items = query("URL = ?", new String[]{url}, null);
        return items.isEmpty() ? null : (CacheEntry) items.get(0);
    }

    /**
     * 保存URL返回的内容
     */
    public void save(String url, String content) {
        CacheEntry entry = new CacheEntry();
        entry.url = url;
        entry.content = content;
        entry.time = System.currentTimeMillis();
        // Updates first and inserts only when no row matched. For example, the first save of a URL
        // updates 0 rows and inserts; later saves overwrite its content and time.
        if (update(entry, "URL = ?", new String[]{url}) == 0) {
            insert(entry);
        }
    }
}
