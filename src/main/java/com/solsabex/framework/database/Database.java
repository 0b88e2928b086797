/*
 * Routes table reads and writes to the writable database of the given SQLiteOpenHelper.
 */
package com.solsabex.framework.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite数据库，供各个表读写
 */
public class Database {

    private final SQLiteOpenHelper openHelper;

    public Database(SQLiteOpenHelper openHelper) {
        this.openHelper = openHelper;
    }

    public SQLiteDatabase getSQLiteDatabase() {
        // Each call goes through getWritableDatabase. The helper reuses its open database, and the
        // first call creates or upgrades the file.
        return openHelper.getWritableDatabase();
    }

    public long insert(String table, ContentValues values) {
        return getSQLiteDatabase().insert(table, null, values);
    }

    public int update(String table, ContentValues values, String where, String[] whereArgs) {
        return getSQLiteDatabase().update(table, values, where, whereArgs);
    }

    public int delete(String table, String where, String[] whereArgs) {
        return getSQLiteDatabase().delete(table, where, whereArgs);
    }

    public Cursor query(String table, String selection, String[] selectionArgs, String orderBy) {
        // Null columns select every column, and there is no grouping or having clause.
        return getSQLiteDatabase().query(table, null, selection, selectionArgs, null, null, orderBy);
    }
}
