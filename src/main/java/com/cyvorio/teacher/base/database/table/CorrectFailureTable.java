/*
 * Stores answer-ID and failure-content pairs, held in NameValue objects, as rows of a table with
 * an integer _id key and two varchar columns. getContentValues casts the entity and hands it to
 * toContentValues, and getItem hands the cursor to fromCursor, so writes and reads use the same
 * two column keys.
 */
package com.cyvorio.teacher.base.database.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.solsabex.framework.database.BaseTable;
import com.solsabex.framework.database.Database;
import com.cyvorio.teacher.base.db.entity.NameValue;

/**
 * 在数据库中保存异常答案的修正
 */
public class CorrectFailureTable extends BaseTable {
	public static final String KEY_ANSWERID = "ANSWERID";
	public static final String KEY_FAILURECONTENT = "FAILURECONTENT";

    public CorrectFailureTable(Database database) {
        // This table name must match the literal in the CREATE statement exactly, or queries will
        // target a table that was never created.
        super(database, "CORRECT_FAILUER_TABLE");
    }

    @Override
    public String getCreateTableSql() {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE IF NOT EXISTS CORRECT_FAILUER_TABLE(_id integer primary key ,");
        // These literal column names must stay equal to KEY_ANSWERID and KEY_FAILURECONTENT, since
        // inserts and reads use the constants.
        builder.append("ANSWERID" + " varchar").append(",");
        builder.append("FAILURECONTENT" + " varchar");

        builder.append(")");
        return builder.toString();
    }

    @Override
    public ContentValues getContentValues(Object entity) {
        // A non-NameValue entity throws ClassCastException here.
        NameValue nameValue = (NameValue) entity;
        return toContentValues(nameValue);
    }

    @Override
    public Object getItem(Cursor cursor) {
        return fromCursor(cursor);
    }

	public ContentValues toContentValues(NameValue nameValue) {
		ContentValues values = new ContentValues();
		values.put(KEY_ANSWERID, nameValue.name);
		values.put(KEY_FAILURECONTENT, nameValue.value);

		return values;
	}

	public NameValue fromCursor(Cursor cursor) {
		// A cursor whose projection lacks either column makes getColumnIndexOrThrow throw
		// IllegalArgumentException.
		String answerid = cursor.getString(cursor.getColumnIndexOrThrow(KEY_ANSWERID));
		String failurecontent = cursor.getString(cursor.getColumnIndexOrThrow(KEY_FAILURECONTENT));

		NameValue nameValue = new NameValue();
		nameValue.name = answerid;
		nameValue.value = failurecontent;

		return nameValue;
	}

}
