package com.cyvorio.teacher.base.bean;

import com.solsabex.framework.network.ResponseResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生的资料（get-student-info）：姓名、性别、头像、学校和所在班级
 */
public class ContactInfo extends ResponseResult {
    public String userName;
    public String sex;
    public String headPhoto;
    public String school;
    /**
     * 班级名称
     */
    public List classList = new ArrayList();

    @Override
    protected void parseData(JSONObject data) {
        userName = data.optString("userName");
        sex = data.optString("sex");
        headPhoto = data.optString("headPhoto");
        school = data.optString("schoolName");
        JSONArray array = data.optJSONArray("classList");
        for (int i = 0; array != null && i < array.length(); i++) {
            classList.add(array.optJSONObject(i) != null ? array.optJSONObject(i).optString("className") : array.optString(i));
        }
    }
}
