package com.cyvorio.teacher.base.bean;

import com.cyvorio.teacher.base.db.entity.Attachment;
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
    protected void parseData(JSONObject data) {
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
        recorders = parseAudios(data.optJSONArray("audios"));
        array = data.optJSONArray("answerList");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // 批改页面按这些字段读作答：id 作答ID，code 学生ID，teacherName 题目ID，remark 作业ID，
            // title 学生姓名，content 头像，subject/createTime 原图/批改图（逗号分隔），
            // status 批改结果（"2" 对 "1" 半对 "0" 错 "-1" 未批改 "-2" 未提交），url/imageUrl 已推荐/已表扬（"1"）
            HomeworkInfo info = new HomeworkInfo();
            info.id = item.optString("answerID");
            info.code = item.optString("studentID");
            info.name = info.code;
            info.title = item.optString("studentName");
            info.content = item.optString("headPhoto");
            info.teacherName = questionId;
            info.remark = homeworkId;
            info.status = item.optString("status", "-2");
            info.url = item.optString("isRecommend");
            info.imageUrl = item.optString("isPraise");
            info.subject = join(item.optJSONArray("answerImages"));
            info.createTime = join(item.optJSONArray("correctImages"));
            JSONArray subAnswers = item.optJSONArray("subAnswers");
            if (subAnswers != null && subAnswers.length() > 0) {
                info.items = new ArrayList();
                for (int j = 0; j < subAnswers.length(); j++) {
                    Attachment subAnswer = new Attachment();
                    subAnswer.url = subAnswers.optJSONObject(j).optString("answerID");
                    subAnswer.name = subAnswers.optJSONObject(j).optString("correctScore");
                    info.items.add(subAnswer);
                }
            }
            info.audios = parseAudios(item.optJSONArray("audios"));
            info.owner = this;
            items.add(info);
        }
    }

    private static String join(JSONArray array) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; array != null && i < array.length(); i++) {
            text.append(i == 0 ? "" : ",").append(array.optString(i));
        }
        return text.toString();
    }

    /**
     * 语音：[{"src": 地址, "duration": 秒数}] → LabelValue（text 为地址，count 为秒数）
     */
    private static ArrayList parseAudios(JSONArray array) {
        ArrayList audios = new ArrayList();
        for (int i = 0; array != null && i < array.length(); i++) {
            LabelValue audio = new LabelValue();
            audio.text = array.optJSONObject(i).optString("src");
            audio.count = array.optJSONObject(i).optInt("duration");
            audios.add(audio);
        }
        return audios;
    }
}
