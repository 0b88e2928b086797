/*
 * A SQLiteOpenHelper that collects BaseTables. It registers each one both locally, for creation,
 * and in DatabaseManager, for lookup by class. Its constructor registers NetworkTable first and
 * then calls initTables, so every table is known before the database is first opened.
 */
package com.solsabex.framework.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solsabex.framework.network.storage.NetworkTable;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库文件的帮助类：子类在 initTables 中用 addTable 注册各个表，
 * 注册的表可以通过 DatabaseManager.getInstance().getTable(Class) 取得。
 * 每个数据库还带有网络缓存表 NetworkTable。
 */
public abstract class DatabaseHelper extends SQLiteOpenHelper {

    private final List tables = new ArrayList();

    public DatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
        Database database = new Database(this);
        addTable(NetworkTable.class, new NetworkTable(database));
        // initTables runs from inside this constructor, before the subclass's own field
        // initializers have run.
        initTables(database);
    }

    /**
     * 注册数据库中的各个表
     */
    public abstract void initTables(Database database);

    public void addTable(Class tableClass, BaseTable table) {
        tables.add(table);
        DatabaseManager.getInstance().addTable(tableClass, table);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Object table : tables) {
            // Tables are created in registration order, with NetworkTable first.
            db.execSQL(((BaseTable) table).getCreateTableSql());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade only reruns the create statements, so existing tables and their data stay as
        // they are.
        onCreate(db);
    }
}
