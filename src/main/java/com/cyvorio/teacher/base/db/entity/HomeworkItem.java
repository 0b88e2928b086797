/*
 * Serializable record of one assigned homework with no logic of its own. Counters and rates come
 * from the list response, and downloadState and downloadProgress track local picture downloads.
 */
package com.cyvorio.teacher.base.db.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 老师布置的一次作业（作业列表的一项）；时间都以秒计
 */
public class HomeworkItem implements Serializable {
    public String homeworkId;
    public String title;
    public String classId;
    public String className;
    /**
     * Untyped lists; the code shown puts nothing in them.
     */
    public List classNames;
    public List ids;
    public String grade;
    /**
     * 布置时间（秒）
     */
    public long addTime;
    /**
     * 截止时间（秒）
     */
    public long endTime;
    public int studentCount;
    /**
     * 已提交人数
     */
    public int doCount;
    public int correctedNum;
    public int needCorrectNum;
    /**
     * 需要老师批改
     */
    public boolean needCorrect;
    public boolean isCorrected;
    /**
     * 正确率 0 到 1
     */
    public double rightRate;
    /**
     * 小红花图标
     */
    public String homeworkIcon;
    public String homeworkIconDesc;
    public List sectionNames;
    public List knowledgeNames;
    /**
     * 图片预下载状态：0 未下载，1 下载中 ... 见 HomeworkListAdapter
     */
    public int downloadState;
    public float downloadProgress;
}
