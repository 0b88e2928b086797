/*
 * Base for one SQLite table bound to a Database. Subclasses provide the create statement and the
 * two conversions: object to ContentValues for writes, and cursor row to object for reads. The
 * CRUD methods pass tableName and these conversions to Database.
 */
package com.solsabex.framework.database;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据表基类：子类给出建表语句、对象到列值的转换和游标到对象的转换
 */
public abstract class BaseTable {

    protected final Database database;

    protected final String tableName;

    /**
     * @param database 表所在的数据库
     * @param tableName 表名，与建表语句里的一致
     */
    public BaseTable(Database database, String tableName) {
        this.database = database;
        this.tableName = tableName;
    }

    /**
     * 建表语句（CREATE TABLE IF NOT EXISTS ...）
     */
    public abstract String getCreateTableSql();

    public abstract ContentValues getContentValues(Object item);

    public abstract Object getItem(Cursor cursor);

    public long insert(Object item) {
        // Returns the new row id, or -1 when SQLiteDatabase.insert fails.
        return database.insert(tableName, getContentValues(item));
    }

    public int update(Object item, String where, String[] whereArgs) {
        return database.update(tableName, getContentValues(item), where, whereArgs);
    }

    public int delete(String where, String[] whereArgs) {
        return database.delete(tableName, where, whereArgs);
    }

    public List query(String selection, String[] selectionArgs, String orderBy) {
        List items = new ArrayList();
        Cursor cursor = database.query(tableName, selection, selectionArgs, orderBy);
        try {
            // Each row is converted while the cursor is positioned on it. getItem must read the
            // current row only, not move the cursor.
            while (cursor.moveToNext()) {
                items.add(getItem(cursor));
            }
        } finally {
            // The cursor is closed even if getItem throws.
            cursor.close();
        }
        return items;
    }

    public List queryAll() {
        // Null selection and order mean all rows in the default order.
        return query(null, null, null);
    }
}
