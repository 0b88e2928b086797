package com.cyvorio.teacher.base.bean;

import com.cyvorio.teacher.base.db.entity.HomeworkInfo;
import com.solsabex.framework.network.ResponseResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一道作业题和全班学生对它的作答（批改用）：data 为题目，data.answerList 为各学生的作答
 */
public class AnswerBean extends ResponseResult implements Serializable {
    public final String homeworkId;
    public String questionId;
    /**
     * 题干 HTML
     */
    public String question;
    /**
     * 材料（阅读原文等）HTML
     */
    public String contentSource;
    public String analysis;
    /**
     * 正确答案 HTML
     */
    public String rightAnswer;
    public String sectionName;
    public List knowledgeList = new ArrayList();
    /**
     * 学生的作答（HomeworkInfo），归属于本题
     */
    public List items = new ArrayList();
    /**
     * 批改时收藏的标记
     */
    public List markList;
    /**
     * 老师对本题的语音讲解
     */
    public List recorders;

    public AnswerBean(String homeworkId, String questionId) {
        this.homeworkId = homeworkId;
        this.questionId = questionId;
    }

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        JSONObject data = json.optJSONObject("data");
        if (!isSuccess() || data == null) {
            return;
        }
        questionId = data.optString("questionID", questionId);
        question = data.optString("content");
        contentSource = data.optString("contentSource");
        analysis = data.optString("explain");
        rightAnswer = data.optString("answer");
        sectionName = data.optString("sectionName");
        JSONArray array = data.optJSONArray("knowledgePoints");
        for (int i = 0; array != null && i < array.length(); i++) {
            knowledgeList.add(array.optString(i));
        }
        array = data.optJSONArray("answerList");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            HomeworkInfo info = new HomeworkInfo();
            info.id = item.optString("answerID");
            info.code = item.optString("studentID");
            info.name = item.optString("studentName");
            info.imageUrl = item.optString("headPhoto");
            info.content = item.optString("answer");
            info.teacherName = questionId;
            info.remark = homeworkId;
            info.finished = item.optInt("isSubmit", 1) == 1;
            info.correctStatus = item.optInt("correctStatus");
            info.praiseStatus = item.optString("praiseStatus");
            info.recommendStatus = item.optString("recommendStatus");
            info.status = item.optString("status");
            JSONArray images = item.optJSONArray("answerImages");
            StringBuilder subject = new StringBuilder();
            for (int j = 0; images != null && j < images.length(); j++) {
                subject.append(j == 0 ? "" : "|").append(images.optString(j));
            }
            info.subject = subject.toString();
            info.owner = this;
            items.add(info);
        }
    }
}
