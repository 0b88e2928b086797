/*
 * Stores rows in three tables fetched from DatabaseManager by class and reads them back, checking
 * which saves replace earlier rows and which fields survive the round trip.
 */
package com.cyvorio.teacher.base.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyvorio.teacher.base.database.table.AnswerCache;
import com.cyvorio.teacher.base.database.table.ClassDao;
import com.cyvorio.teacher.base.database.table.PushDao;
import com.cyvorio.teacher.base.db.entity.ClassInfo;
import com.cyvorio.teacher.base.db.entity.HomeworkInfo;
import com.cyvorio.teacher.base.db.entity.UserItem;
import com.solsabex.framework.database.DatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The tables App registers at start (CyvorioDatabase), each storing and reading back its rows.
 */
@RunWith(RobolectricTestRunner.class)
public class CyvorioDatabaseTest {

    /**
     * getTable's result is used as a plain Object, so each test casts it to the table class it
     * asked for.
     */
    private static Object table(Class tableClass) {
        return DatabaseManager.getInstance().getTable(tableClass);
    }

    @Test
    public void pushDaoKeepsOnlyTheLoggedInTeacher() {
        PushDao dao = (PushDao) table(PushDao.class);
        UserItem first = new UserItem();
        first.loginName = "13900139000";
        dao.saveUserInfo(first);
        UserItem user = new UserItem();
        user.userId = "10001";
        user.loginName = "13800138000";
        user.token = "t1";
        // Two saves leave one row afterwards: saveUserInfo keeps only the last user, 10001, and
        // drops the earlier 13900139000.
        dao.saveUserInfo(user);

        user.token = "t2";
        // update reports one changed row for the LOGINNAME match, and query then reads t2 back.
        assertEquals(1, dao.update(user, "LOGINNAME = ?", new String[] {"13800138000"}));
        List rows = dao.queryAll();
        assertEquals(1, rows.size());
        assertEquals("10001", ((UserItem) rows.get(0)).userId);
        assertEquals("t2", ((UserItem) dao.query("LOGINNAME = ?", new String[] {"13800138000"}, null).get(0)).token);
    }

    @Test
    public void classDaoReplacesTheClassListAndFindsByGroup() {
        ClassDao dao = (ClassDao) table(ClassDao.class);
        ClassInfo old = new ClassInfo();
        old.groupId = "g0";
        dao.saveClasses(Arrays.asList(old));
        ClassInfo info = new ClassInfo();
        info.classId = "2001";
        info.className = "初一(3)班";
        info.groupId = "g2001";
        info.transferStatus = 1;
        // saveClasses replaces the whole list: the g0 row saved first is gone, so
        // findByGroupId("g0") gives null.
        dao.saveClasses(Arrays.asList(info));

        assertEquals(1, dao.getAllClasses().size());
        assertEquals("初一(3)班", dao.findByGroupId("g2001").className);
        assertEquals(1, dao.findByGroupId("g2001").transferStatus);
        assertNull(dao.findByGroupId("g0"));
    }

    @Test
    public void answerCacheReplacesByAnswerIdAndMarksDownloads() {
        AnswerCache cache = (AnswerCache) table(AnswerCache.class);
        HomeworkInfo answer = new HomeworkInfo();
        answer.id = "an3";
        answer.teacherName = "q5";
        answer.remark = "h1";
        answer.subject = "http://a/1.jpg|http://a/2.jpg";
        cache.put(answer.id, answer);
        answer.correctStatus = 2;
        // A second put under the same id replaces the row instead of adding one, so correctStatus
        // 2 is read back.
        cache.put(answer.id, answer);
        // The flag set here is read back as hasFile.
        cache.setDownloaded("an3", true);

        List rows = cache.queryAll();
        assertEquals(1, rows.size());
        HomeworkInfo read = (HomeworkInfo) rows.get(0);
        assertEquals("http://a/1.jpg|http://a/2.jpg", read.subject);
        assertEquals(2, read.correctStatus);
        assertTrue(read.hasFile);
        // The delete selects by answerid, questionid and homeworkid using an3, q5 and h1, the
        // values put in id, teacherName and remark, so those fields fill those columns.
        cache.delete("answerid=? And questionid=? And homeworkid=?", new String[] {"an3", "q5", "h1"});
        assertTrue(cache.queryAll().isEmpty());
    }
}
