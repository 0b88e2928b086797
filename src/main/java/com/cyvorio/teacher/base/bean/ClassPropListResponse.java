/*
 * On a successful reply, reads the "data" array into ClassInfo records that carry only the class
 * id and the "isProp" value as a string.
 */
package com.cyvorio.teacher.base.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solsabex.framework.network.ResponseResult;
import com.cyvorio.teacher.base.db.entity.ClassInfo;

/**
 * 班级属性列表
 */
public class ClassPropListResponse extends ResponseResult {

    /**
     * Stays null until a successful parse, which replaces it with a fresh list.
     */
    public List classes;

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        if (isSuccess()) {
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            classes = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                ClassInfo classInfo = new ClassInfo();
                JSONObject data = jsonArray.optJSONObject(i);
                String classId = data.optString("classID");
                // The "isProp" text is stored as it is, without converting it to a number.
                String propId = data.optString("isProp");
                classInfo.classId = classId;
                classInfo.isProp = propId;
                classes.add(classInfo);
            }
        }
    }
}
