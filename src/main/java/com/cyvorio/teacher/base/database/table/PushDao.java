/*
 * Keeps the logged-in teacher as a single row of UserItem fields. getContentValues and getItem map
 * the same columns in both directions, so a field added to one must be added to the other.
 * saveUserInfo keeps just one row by clearing the table before each insert.
 */
package com.cyvorio.teacher.base.database.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.cyvorio.teacher.base.db.entity.UserItem;
import com.solsabex.framework.database.BaseTable;
import com.solsabex.framework.database.Database;

/**
 * 登录的老师（只保存当前登录的一个），按登录名 LOGINNAME 查找
 */
public class PushDao extends BaseTable {
    public static final String TABLE_NAME = "LOGIN_USER";

    public PushDao(Database database) {
        super(database, TABLE_NAME);
    }

    @Override
    public String getCreateTableSql() {
        // Every column is varchar, SUBJECTCODE included; ClassDao stores its subject code as an
        // integer.
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(_id integer primary key, "
                + "USERID varchar, LOGINNAME varchar, USERNAME varchar, SUBJECT varchar, SUBJECTCODE varchar, "
                + "SCHOOL varchar, CITY varchar, SCHOOLNAME varchar, PASSWORD varchar, TOKEN varchar, "
                + "HEADPHOTO varchar, SEX varchar, BIRTHDAY varchar, GRADEPART varchar, REALNAME varchar, "
                + "REGION varchar, DOCUMENTNUMBER varchar, AUTHSTATUS varchar, EMAIL varchar, PHONE varchar, "
                + "AVATAR varchar)";
    }

    @Override
    public ContentValues getContentValues(Object item) {
        UserItem user = (UserItem) item;
        ContentValues values = new ContentValues();
        values.put("USERID", user.userId);
        values.put("LOGINNAME", user.loginName);
        values.put("USERNAME", user.userName);
        values.put("SUBJECT", user.subject);
        values.put("SUBJECTCODE", user.subjectCode);
        values.put("SCHOOL", user.school);
        values.put("CITY", user.city);
        values.put("SCHOOLNAME", user.schoolName);
        values.put("PASSWORD", user.password);
        values.put("TOKEN", user.token);
        values.put("HEADPHOTO", user.headPhoto);
        values.put("SEX", user.sex);
        values.put("BIRTHDAY", user.birthday);
        values.put("GRADEPART", user.gradePart);
        values.put("REALNAME", user.realName);
        values.put("REGION", user.region);
        values.put("DOCUMENTNUMBER", user.documentNumber);
        // The short column name AUTHSTATUS holds authenticationStatus.
        values.put("AUTHSTATUS", user.authenticationStatus);
        values.put("EMAIL", user.email);
        values.put("PHONE", user.phone);
        values.put("AVATAR", user.avatar);
        return values;
    }

    @Override
    public Object getItem(Cursor cursor) {
        UserItem user = new UserItem();
        // Reading needs every column in the cursor, because getColumnIndexOrThrow throws on a
        // missing one.
        user.userId = cursor.getString(cursor.getColumnIndexOrThrow("USERID"));
        user.loginName = cursor.getString(cursor.getColumnIndexOrThrow("LOGINNAME"));
        user.userName = cursor.getString(cursor.getColumnIndexOrThrow("USERNAME"));
        user.subject = cursor.getString(cursor.getColumnIndexOrThrow("SUBJECT"));
        user.subjectCode = cursor.getString(cursor.getColumnIndexOrThrow("SUBJECTCODE"));
        user.school = cursor.getString(cursor.getColumnIndexOrThrow("SCHOOL"));
        user.city = cursor.getString(cursor.getColumnIndexOrThrow("CITY"));
        user.schoolName = cursor.getString(cursor.getColumnIndexOrThrow("SCHOOLNAME"));
        user.password = cursor.getString(cursor.getColumnIndexOrThrow("PASSWORD"));
        user.token = cursor.getString(cursor.getColumnIndexOrThrow("TOKEN"));
        user.headPhoto = cursor.getString(cursor.getColumnIndexOrThrow("HEADPHOTO"));
        user.sex = cursor.getString(cursor.getColumnIndexOrThrow("SEX"));
        user.birthday = cursor.getString(cursor.getColumnIndexOrThrow("BIRTHDAY"));
        user.gradePart = cursor.getString(cursor.getColumnIndexOrThrow("GRADEPART"));
        user.realName = cursor.getString(cursor.getColumnIndexOrThrow("REALNAME"));
        user.region = cursor.getString(cursor.getColumnIndexOrThrow("REGION"));
        user.documentNumber = cursor.getString(cursor.getColumnIndexOrThrow("DOCUMENTNUMBER"));
        user.authenticationStatus = cursor.getString(cursor.getColumnIndexOrThrow("AUTHSTATUS"));
        user.email = cursor.getString(cursor.getColumnIndexOrThrow("EMAIL"));
        user.phone = cursor.getString(cursor.getColumnIndexOrThrow("PHONE"));
        user.avatar = cursor.getString(cursor.getColumnIndexOrThrow("AVATAR"));
        return user;
    }

    /**
     * 保存登录的老师，替换之前保存的
     */
    public void saveUserInfo(UserItem user) {
        // Deleting all rows first leaves only the user just saved. If the insert then fails, the
        // table is left empty.
        delete(null, null);
        insert(user);
    }
}
