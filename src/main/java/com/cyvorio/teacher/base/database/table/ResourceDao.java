/*
 * Records which remote address was saved to which local path. It maps NameValue.name to URL and
 * NameValue.value to PATH in both directions.
 */
package com.cyvorio.teacher.base.database.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.cyvorio.teacher.base.db.entity.NameValue;
import com.solsabex.framework.database.BaseTable;
import com.solsabex.framework.database.Database;

/**
 * 已下载到本地的资源：地址（name）和本地路径（value）
 */
public class ResourceDao extends BaseTable {
    public static final String TABLE_NAME = "RESOURCE";

    public ResourceDao(Database database) {
        super(database, TABLE_NAME);
    }

    @Override
    public String getCreateTableSql() {
        // URL is unique, so SQLite refuses a second row with the same address and each address
        // keeps one path.
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(_id integer primary key, URL varchar unique, PATH varchar)";
    }

    @Override
    public ContentValues getContentValues(Object item) {
        NameValue resource = (NameValue) item;
        ContentValues values = new ContentValues();
        values.put("URL", resource.name);
        values.put("PATH", resource.value);
        return values;
    }

    @Override
    public Object getItem(Cursor cursor) {
        NameValue resource = new NameValue();
        resource.name = cursor.getString(cursor.getColumnIndexOrThrow("URL"));
        resource.value = cursor.getString(cursor.getColumnIndexOrThrow("PATH"));
        return resource;
    }
}
