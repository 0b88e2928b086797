/*
 * Plain record of one push message: the class, homework and student it concerns, its message id,
 * type, content, memo and push count, all kept as strings.
 */
package com.cyvorio.teacher.base.db.entity;

public class PushInfo {
    /**
     * 班级ID
     */
    public String classId;
    /**
     * 推送次数
     */
    public String pushNum;
    /**
     * 推送消息内容
     */
    public String content;
    /**
     * 作业ID
     */
    public String homeWorkId;

    /**
     * 备注信息
     */
    public String memo;

    /**
     * msgID
     */
    public String msgId;

    /**
     * 推送消息类型
     */
    public String msgType;

    /**
     * 学生ID
     */
    public String studentId;

    /**
     * 学生名字
     */
    public String studentName;

    @Override
    public String toString() {
        // Lists every field in declaration order; the labels msgID and studentID differ in case
        // from the field names.
        return "PushInfo [classId=" + classId + ", pushNum=" + pushNum
                + ", content=" + content + ", homeWorkId=" + homeWorkId
                + ", memo=" + memo + ", msgID=" + msgId + ", msgType="
                + msgType + ", studentID=" + studentId + ", studentName="
                + studentName + "]";
    }
}
