/*
 * Plain holder that HomeworkTaskResult fills from each entry of messageList, one per class group
 * to notify. It keeps every value, times included, as the string the server sent.
 */
package com.cyvorio.teacher.base.bean;

/**
 * 布置作业后发到班级群的消息
 */
public class HomeworkMessageInfo {
    /**
     * 班级的环信群组ID
     */
    public String groupId;
    public String classId;
    public String homeworkId;
    public String homeworkTitle;
    public String teacherName;
    /**
     * 消息正文
     */
    public String text;
    public String type;
    /**
     * 布置、截止和服务器当前时间（秒）
     */
    public String startTime;
    public String endTime;
    public String currentTime;
}
