/*
 * Parses a student's result: parseData copies the rates, the submit order and the question list.
 * groupByType must be called after parsing to fill typeGroups. Until then getTypeGroups returns an
 * empty list.
 */
package com.cyvorio.teacher.base.bean;

import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.solsabex.framework.network.ResponseResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个学生一次作业的结果（get-student-answer-result）：他和全班的正确率、提交名次、各题对错
 */
public class HomeworkResultInfo extends ResponseResult {
    /**
     * 题型 0 到 9，答题卡每种题型一栏
     */
    private static final int TYPE_COUNT = 10;

    /**
     * 正确率 0 到 1
     */
    public String myRightRate;
    public String classRightRate;
    /**
     * 第几个提交
     */
    public String mySubmitNo;
    /**
     * QuestionItem objects, kept in the order the server sent them.
     */
    private final List questions = new ArrayList();
    private final List<List<QuestionItem>> typeGroups = new ArrayList<>();

    @Override
    protected void parseData(JSONObject data) {
        // Rates and submit number stay strings as sent; a missing key gives "".
        myRightRate = data.optString("myRightRate");
        classRightRate = data.optString("classRightRate");
        mySubmitNo = data.optString("mySubmitNo");
        JSONArray array = data.optJSONArray("questionList");
        for (int i = 0; array != null && i < array.length(); i++) {
            questions.add(new QuestionItem().fromJson(array.optJSONObject(i)));
        }
    }

    public List getQuestions() {
        return questions;
    }

    /**
     * 按题型 0 到 9 分组，每种题型一组（可为空）
     */
    public void groupByType() {
        // Clearing first makes a repeat call rebuild the groups instead of appending to them.
        typeGroups.clear();
        // This always yields exactly TYPE_COUNT groups, so the list index equals the type. A
        // type-7 question lands in group 7, and a type outside 0 to 9 lands in no group.
        for (int type = 0; type < TYPE_COUNT; type++) {
            List<QuestionItem> group = new ArrayList<>();
            for (Object question : questions) {
                if (((QuestionItem) question).type == type) {
                    group.add((QuestionItem) question);
                }
            }
            typeGroups.add(group);
        }
    }

    public List<List<QuestionItem>> getTypeGroups() {
        return typeGroups;
    }
}
