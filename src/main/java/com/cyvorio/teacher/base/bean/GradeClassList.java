/*
 * Parses a grade-and-class response that comes in one of two shapes. When data is an array, each
 * entry's gradePart decides whether the classes in its list go into highGrades or middleGrades;
 * entries with any other part are skipped. When data is not an array, it is read as a single
 * object into grade. Each class is filled by GradeClass.parse.
 */
package com.cyvorio.teacher.base.bean;

import java.util.ArrayList;
import java.util.List;

import com.solsabex.framework.network.ResponseResult;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 年级班级列表
 */
public class GradeClassList extends ResponseResult {

    public List highGrades = new ArrayList();

    public List middleGrades = new ArrayList();

    public GradeClass grade;

    public GradeClassList() {
    }

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        JSONArray dataArray = jsonObject.optJSONArray("data");
        if (dataArray != null) {
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject object = dataArray.optJSONObject(i);
                String partKey = object.optString("gradePart");
                if ("High".equals(partKey)) {
                    JSONArray array = object.optJSONArray("list");
                    // The null check sits in the loop condition, so an entry without a list adds
                    // nothing.
                    for (int j = 0; array != null && j < array.length(); j++) {
                        GradeClass gradeClass = new GradeClass();
                        gradeClass.parse(array.optJSONObject(j));
                        highGrades.add(gradeClass);
                    }
                } else if ("Middle".equals(partKey)) {
                    JSONArray array = object.optJSONArray("list");
                    for (int j = 0; array != null && j < array.length(); j++) {
                        GradeClass gradeClass = new GradeClass();
                        gradeClass.parse(array.optJSONObject(j));
                        middleGrades.add(gradeClass);
                    }
                }
            }
        } else {
            // This branch runs only when data is missing or is not an array. grade is created and
            // parsed even when the data object is absent.
            JSONObject object = jsonObject.optJSONObject("data");
            grade = new GradeClass();
            grade.parse(object);
        }
    }
}
