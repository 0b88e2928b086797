/*
 * Serializable record of one class. The fields up to transferStatus are stored by ClassDao;
 * transferInfo, isProp, newUserFlag and sortIndex exist only in memory.
 */
package com.cyvorio.teacher.base.db.entity;

import com.cyvorio.teacher.base.bean.GradeClass;

import java.io.Serializable;

/**
 * 老师的班级（群）；本地表 ClassDao 保存登录用户的班级列表
 */
public class ClassInfo implements Serializable {
    public String classId;
    public String className;
    /**
     * 班级号（群号），学生凭它加入班级
     */
    public String classCode;
    public String subject;
    /**
     * An int here, read and written with getInt by ClassDao.
     */
    public int subjectCode;
    public String courseId;
    public String studentCount;
    public String createTime;
    /**
     * 环信群组ID
     */
    public String groupId;
    public String grade;
    /**
     * 班级头像
     */
    public String image;
    /**
     * 1 为已关闭
     */
    public int isClose;
    /**
     * 0 正常，1 转让中，2 待接收
     */
    public int transferStatus;
    /**
     * 转让的对方老师
     */
    public GradeClass transferInfo;
    /**
     * "1" 为班级有道具（作业状态）
     */
    public String isProp;
    /**
     * "1" 为新用户任务班级
     */
    public String newUserFlag;
    public int sortIndex;
}
