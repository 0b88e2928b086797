/*
 * Turns one page of questions from a server response into QuestionItem lists, plus the homework's
 * paging and statistics. parseData reads the counters, then passes both the page's question array
 * and the sections array through questions(). That method stamps each question with this object's
 * homeworkId, the source set by setQueryParams and a fallback section name. Call setQueryParams
 * before parsing, because the source is copied onto each question at that moment.
 */
package com.cyvorio.teacher.base.bean;

import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.solsabex.framework.network.ResponseResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 一页题目（作业详情、章节/知识点/试卷/题组的题目）：data.questions 为本页题目，
 * 作业详情还有正确率、提交人数和按题型的 sections
 */
public class HomeworkDetail extends ResponseResult {
    public final String homeworkId;
    public final String sectionName;
    /**
     * 题目来源：1 章节，2 知识点，3 试卷，4 题组
     */
    private int sourceType;
    private String sourceId;

    /**
     * 本页的题目（QuestionItem）
     */
    public List questions = new ArrayList();
    /**
     * 当前页（从 0 起）和总页数
     */
    public int pageIndex;
    public int pageCount;
    /**
     * 正确率 0 到 1
     */
    public double rate;
    public String commitCount;
    public String totalCount;
    /**
     * 作业的全部题目（QuestionItem），按题型分组显示
     */
    public List sections = new ArrayList();
    /**
     * 题型名称，逗号分隔
     */
    public String mTypeName = "";

    /**
     * homeworkId must not be null, since questions() calls isEmpty on it. Pass an empty string to
     * keep each question's own homeworkID from the JSON.
     */
    public HomeworkDetail(String homeworkId, String sectionName) {
        this.homeworkId = homeworkId;
        this.sectionName = sectionName;
    }

    /**
     * 题目的来源，记到每道题上
     */
    public void setQueryParams(int sourceType, String sourceId) {
        this.sourceType = sourceType;
        this.sourceId = sourceId;
    }

    @Override
    protected void parseData(JSONObject data) {
        pageIndex = data.optInt("pageIndex");
        // A response without paging fields counts as page 0 of 1.
        pageCount = data.optInt("pageCount", 1);
        rate = data.optDouble("rate", 0);
        commitCount = data.optString("commitCount", "0");
        totalCount = data.optString("totalCount", "0");
        mTypeName = data.optString("typeName");
        // 题组的题目（personal/get-questions）在 questionList 中，与 QuestionListInfo 读的相同
        questions = questions(data.has("questionList") ? data.optJSONArray("questionList") : data.optJSONArray("questions"));
        // Sections go through the same conversion, so their questions get the same homework,
        // source and section stamping as the page's questions.
        sections = questions(data.optJSONArray("sections"));
    }

    private List questions(JSONArray array) {
        List list = new ArrayList();
        // A missing array (null) gives an empty list, never null.
        for (int i = 0; array != null && i < array.length(); i++) {
            QuestionItem item = new QuestionItem().fromJson(array.optJSONObject(i));
            // A non-empty homeworkId overrides the one read from JSON. For example, "hw1" replaces
            // whatever homeworkID the question carried.
            if (!homeworkId.isEmpty()) {
                item.homeworkId = homeworkId;
            }
            item.sourceType = sourceType;
            item.sourceId = sourceId;
            // fromJson reads sectionName with optString, which gives "" when the key is missing,
            // so only questions without their own section name take the constructor's one.
            if (item.sectionName.isEmpty()) {
                item.sectionName = sectionName;
            }
            list.add(item);
        }
        return list;
    }
}
