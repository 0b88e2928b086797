/*
 * Local table of student answers, mapping HomeworkInfo fields onto columns. Several fields are
 * reused for other meanings: teacherName holds the question ID, remark the homework ID, code the
 * student ID, subject the images and className the type. getContentValues and getItem must stay
 * exact mirrors. put writes a row keyed by answer ID, and setDownloaded changes only the download
 * flag.
 */
package com.cyvorio.teacher.base.database.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.cyvorio.teacher.base.db.entity.HomeworkInfo;
import com.solsabex.framework.database.BaseTable;
import com.solsabex.framework.database.Database;

/**
 * 待批改的学生作答（HomeworkInfo），按作答ID保存；questionid 取自 teacherName，homeworkid 取自 remark
 */
public class AnswerCache extends BaseTable {
    public static final String TABLE_NAME = "ANSWER_CACHE";

    public AnswerCache(Database database) {
        super(database, TABLE_NAME);
    }

    @Override
    public String getCreateTableSql() {
        // answerid is unique, so a second insert with the same ID breaks the constraint; put
        // updates first to avoid that.
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(_id integer primary key, "
                + "answerid varchar unique, questionid varchar, homeworkid varchar, studentid varchar, "
                + "studentname varchar, headphoto varchar, content varchar, images varchar, type varchar, "
                + "status varchar, submitted integer, correctstatus integer, downloaded integer)";
    }

    @Override
    public ContentValues getContentValues(Object item) {
        HomeworkInfo info = (HomeworkInfo) item;
        ContentValues values = new ContentValues();
        values.put("answerid", info.id);
        // Each column name tells what a reused HomeworkInfo field holds here, and getItem reads it
        // back into the same field.
        values.put("questionid", info.teacherName);
        values.put("homeworkid", info.remark);
        values.put("studentid", info.code);
        values.put("studentname", info.name);
        values.put("headphoto", info.imageUrl);
        values.put("content", info.content);
        values.put("images", info.subject);
        values.put("type", info.className);
        values.put("status", info.status);
        // Booleans are stored as 1 or 0, and getItem treats only 1 as true.
        values.put("submitted", info.finished ? 1 : 0);
        values.put("correctstatus", info.correctStatus);
        values.put("downloaded", info.hasFile ? 1 : 0);
        return values;
    }

    @Override
    public Object getItem(Cursor cursor) {
        HomeworkInfo info = new HomeworkInfo();
        // getColumnIndexOrThrow throws if the cursor lacks the column, so queries must select
        // every column.
        info.id = cursor.getString(cursor.getColumnIndexOrThrow("answerid"));
        info.teacherName = cursor.getString(cursor.getColumnIndexOrThrow("questionid"));
        info.remark = cursor.getString(cursor.getColumnIndexOrThrow("homeworkid"));
        info.code = cursor.getString(cursor.getColumnIndexOrThrow("studentid"));
        info.name = cursor.getString(cursor.getColumnIndexOrThrow("studentname"));
        info.imageUrl = cursor.getString(cursor.getColumnIndexOrThrow("headphoto"));
        info.content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
        info.subject = cursor.getString(cursor.getColumnIndexOrThrow("images"));
        info.className = cursor.getString(cursor.getColumnIndexOrThrow("type"));
        info.status = cursor.getString(cursor.getColumnIndexOrThrow("status"));
        info.finished = cursor.getInt(cursor.getColumnIndexOrThrow("submitted")) == 1;
        info.correctStatus = cursor.getInt(cursor.getColumnIndexOrThrow("correctstatus"));
        info.hasFile = cursor.getInt(cursor.getColumnIndexOrThrow("downloaded")) == 1;
        return info;
    }

    /**
     * 保存一条作答，已有同一作答ID时替换
     */
    public void put(String answerId, HomeworkInfo info) {
        // Inserts only when the update touched no row. The row's stored answerid comes from
        // info.id, while answerId is only the key matched.
        if (update(info, "answerid = ?", new String[] {answerId}) == 0) {
            insert(info);
        }
    }

    /**
     * 记下作答的图片是否已下载到本地
     */
    public void setDownloaded(String answerId, boolean downloaded) {
        ContentValues values = new ContentValues();
        values.put("downloaded", downloaded ? 1 : 0);
        // Changes only the downloaded column. If no row has this answer ID, nothing is written and
        // no row is created.
        database.update(TABLE_NAME, values, "answerid = ?", new String[] {answerId});
    }
}
