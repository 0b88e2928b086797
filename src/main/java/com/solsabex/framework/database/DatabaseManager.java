/*
 * A process-wide map from a table class to its registered BaseTable. A later addTable for the same
 * class replaces the earlier table, and getTable returns null for a class that was never added.
 */
package com.solsabex.framework.database;

import java.util.HashMap;
import java.util.Map;

/**
 * 按类取得已注册的数据表
 */
public class DatabaseManager {

    private static final DatabaseManager INSTANCE = new DatabaseManager();

    private final Map tables = new HashMap();

    public static DatabaseManager getInstance() {
        return INSTANCE;
    }

    void addTable(Class tableClass, BaseTable table) {
        tables.put(tableClass, table);
    }

    public BaseTable getTable(Class tableClass) {
        return (BaseTable) tables.get(tableClass);
    }
}
