/*
 * Sets up the app's local database file under the application context and registers five table
 * objects with it. Each table object in initTables is built around the Database passed in and
 * stored under its own class.
 */
package com.cyvorio.teacher.base.db;

import com.solsabex.framework.database.Database;
import com.solsabex.framework.database.DatabaseHelper;
import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.teacher.base.database.table.AnswerCache;
import com.cyvorio.teacher.base.database.table.ClassDao;
import com.cyvorio.teacher.base.database.table.CorrectFailureTable;
import com.cyvorio.teacher.base.database.table.PushDao;
import com.cyvorio.teacher.base.database.table.ResourceDao;

/**
 * Database helper for the cyvorio.db file, version 1; tables are registered keyed by their class.
 */
public class CyvorioDatabase extends DatabaseHelper {
    private static final String mName = "cyvorio.db";
    private static final int mVersion = 1;

    public CyvorioDatabase() {
        // The application context is used rather than an activity, so the helper holds no
        // activity.
        super(BaseApp.getAppContext(), mName, mVersion);
    }

    @Override
    public void initTables(Database database) {
        // All five tables wrap the same Database instance.
        addTable(AnswerCache.class, new AnswerCache(database));
        addTable(ClassDao.class, new ClassDao(database));
        addTable(CorrectFailureTable.class, new CorrectFailureTable(database));
        addTable(ResourceDao.class, new ResourceDao(database));
        addTable(PushDao.class, new PushDao(database));
    }
}
