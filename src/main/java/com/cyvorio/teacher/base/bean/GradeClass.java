package com.cyvorio.teacher.base.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 老师和他的班级（班级转让的对方、学校的老师列表、信息中心的班级信息）
 */
public class GradeClass implements Serializable {
    public String teacherId;
    public String userName;
    public String mobile;
    public String headPhoto;
    /**
     * "1" 男，其他女
     */
    public String sex;
    public String classId;
    /**
     * 转让发起人
     */
    public String sourceUserId;
    /**
     * 转让状态：1 转让中
     */
    public int status;

    /**
     * 读出 JSON 中的字段；json 为 null 时不变
     */
    public void parse(JSONObject json) {
        if (json == null) {
            return;
        }
        teacherId = json.optString("teacherID");
        userName = json.optString("userName");
        mobile = json.optString("mobile");
        headPhoto = json.optString("headPhoto");
        sex = json.optString("sex");
        classId = json.optString("classID");
        sourceUserId = json.optString("sourceUserID");
        status = json.optInt("status");
    }
}
