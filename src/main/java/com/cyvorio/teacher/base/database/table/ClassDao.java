/*
 * Local table of the logged-in teacher's classes, mapping ClassInfo fields to columns column for
 * column. saveClasses replaces the whole table. getAllClasses and findByGroupId read it back
 * through getItem, which must mirror getContentValues.
 */
package com.cyvorio.teacher.base.database.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.cyvorio.teacher.base.db.entity.ClassInfo;
import com.solsabex.framework.database.BaseTable;
import com.solsabex.framework.database.Database;

import java.util.List;

/**
 * 登录老师的班级列表
 */
public class ClassDao extends BaseTable {
    public static final String TABLE_NAME = "CLASS_INFO";

    public ClassDao(Database database) {
        super(database, TABLE_NAME);
    }

    @Override
    public String getCreateTableSql() {
        // CLASSID is not unique, so duplicates are possible; saveClasses avoids them by clearing
        // the table before inserting.
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(_id integer primary key, "
                + "CLASSID varchar, CLASSNAME varchar, CLASSCODE varchar, SUBJECT varchar, SUBJECTCODE integer, "
                + "COURSEID varchar, STUDENTCOUNT varchar, CREATETIME varchar, GROUPID varchar, GRADE varchar, "
                + "IMAGE varchar, ISCLOSE integer, TRANSFERSTATUS integer)";
    }

    @Override
    public ContentValues getContentValues(Object item) {
        ClassInfo info = (ClassInfo) item;
        ContentValues values = new ContentValues();
        values.put("CLASSID", info.classId);
        values.put("CLASSNAME", info.className);
        values.put("CLASSCODE", info.classCode);
        values.put("SUBJECT", info.subject);
        // SUBJECTCODE, ISCLOSE and TRANSFERSTATUS are integer columns; the rest are strings.
        values.put("SUBJECTCODE", info.subjectCode);
        values.put("COURSEID", info.courseId);
        values.put("STUDENTCOUNT", info.studentCount);
        values.put("CREATETIME", info.createTime);
        values.put("GROUPID", info.groupId);
        values.put("GRADE", info.grade);
        values.put("IMAGE", info.image);
        // transferInfo, isProp, newUserFlag and sortIndex have no column, so classes read from
        // this table have them null or 0.
        values.put("ISCLOSE", info.isClose);
        values.put("TRANSFERSTATUS", info.transferStatus);
        return values;
    }

    @Override
    public Object getItem(Cursor cursor) {
        ClassInfo info = new ClassInfo();
        info.classId = cursor.getString(cursor.getColumnIndexOrThrow("CLASSID"));
        info.className = cursor.getString(cursor.getColumnIndexOrThrow("CLASSNAME"));
        info.classCode = cursor.getString(cursor.getColumnIndexOrThrow("CLASSCODE"));
        info.subject = cursor.getString(cursor.getColumnIndexOrThrow("SUBJECT"));
        info.subjectCode = cursor.getInt(cursor.getColumnIndexOrThrow("SUBJECTCODE"));
        info.courseId = cursor.getString(cursor.getColumnIndexOrThrow("COURSEID"));
        info.studentCount = cursor.getString(cursor.getColumnIndexOrThrow("STUDENTCOUNT"));
        info.createTime = cursor.getString(cursor.getColumnIndexOrThrow("CREATETIME"));
        info.groupId = cursor.getString(cursor.getColumnIndexOrThrow("GROUPID"));
        info.grade = cursor.getString(cursor.getColumnIndexOrThrow("GRADE"));
        info.image = cursor.getString(cursor.getColumnIndexOrThrow("IMAGE"));
        info.isClose = cursor.getInt(cursor.getColumnIndexOrThrow("ISCLOSE"));
        info.transferStatus = cursor.getInt(cursor.getColumnIndexOrThrow("TRANSFERSTATUS"));
        return info;
    }

    /**
     * 保存的全部班级（ClassInfo）
     */
    public List getAllClasses() {
        // Returns a list of ClassInfo, empty when nothing is saved.
        return queryAll();
    }

    /**
     * 用新的班级列表替换保存的
     */
    public void saveClasses(List classes) {
        // A null where clause deletes every row. The list is then inserted in order, and a null or
        // empty list leaves the table empty.
        delete(null, null);
        for (int i = 0; classes != null && i < classes.size(); i++) {
            insert(classes.get(i));
        }
    }

    /**
     * 按环信群组ID找班级，没有时为 null
     */
    public ClassInfo findByGroupId(String groupId) {
        // When several rows share a group ID, the first one returned wins.
        List items = query("GROUPID = ?", new String[] {groupId}, null);
        return items.isEmpty() ? null : (ClassInfo) items.get(0);
    }
}
