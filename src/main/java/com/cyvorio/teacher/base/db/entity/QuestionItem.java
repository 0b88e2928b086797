/*
 * One question shared by the question bank, homework and answer results. fromJson fills the fields
 * from JSON and calls itself for each sub-question, returning this so a call can be chained after
 * new. tags and strings turn arrays into lists, returning null for a missing key. Equality and
 * hashing use only questionId.
 */
package com.cyvorio.teacher.base.db.entity;

import com.cyvorio.teacher.base.bean.LabelValue;
import com.cyvorio.teacher.base.bean.OptionsItem;
import com.cyvorio.teacher.base.bean.TagInfo;
import com.cyvorio.teacher.modules.common.InfoFormatter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一道题（题库、作业、学生答题结果共用）；JSON 键与字段同名，题目ID为 questionID，老师的语音解析为 teacherAudios（src、duration）
 */
public class QuestionItem implements Serializable {
    public String questionId;
    public String id;
    public String serverQuestionId;
    public String homeworkId;
    public String groupId;
    public String sectionId;
    public String sectionName;
    public String number;
    /**
     * 题型：0 单选，1 多选，2 主观题（老师批改），3 填空，7 复合题（subQuestions）
     */
    public int type;
    /**
     * 题干 HTML
     */
    public String content;
    /**
     * 解析 HTML
     */
    public String analysis;
    /**
     * 正确答案（选择题为选项字母）
     */
    public String rightAnswer;
    public String studentAnswer;
    public int status;
    public int score;
    public double rightRate;
    public int size;
    public int count;
    public int sourceType;
    public String sourceId;
    public String sourceName;
    public int categoryId;
    public String categoryName;
    public int answerState;
    public int difficulty;
    public int useCount;
    public boolean isOut;
    public boolean isSet;
    public boolean visited;
    public List<OptionsItem> options;
    public List subQuestions;
    public List knowledgePoints;
    public List<TagInfo> positiveTags;
    public List<TagInfo> negativeTags;
    public List recorders;
    public ArrayList answerImages;
    public ArrayList correctImages;

    /**
     * 从 JSON 读出本题（复合题连同小题），返回自己
     */
    public QuestionItem fromJson(JSONObject json) {
        questionId = json.optString("questionID");
        // id falls back to questionId; {"questionID":"q1"} gives id "q1".
        id = json.optString("id", questionId);
        homeworkId = json.optString("homeworkID");
        sectionId = json.optString("sectionID");
        sectionName = json.optString("sectionName");
        number = json.optString("number");
        type = json.optInt("type");
        content = json.optString("content");
        // The JSON key "explain" fills analysis, and "answer" fills rightAnswer.
        analysis = json.optString("explain");
        rightAnswer = json.optString("answer");
        studentAnswer = json.optString("studentAnswer");
        status = json.optInt("status");
        count = json.optInt("count");
        score = json.optInt("score");
        // The 0 default matters, because optDouble without a default returns NaN for a missing
        // key.
        rightRate = json.optDouble("rightRate", 0);
        difficulty = json.optInt("difficulty");
        useCount = json.optInt("useCount");
        answerState = json.optInt("answerState");
        // Only exactly 1 counts as true; 0, 2 or a missing key give false.
        isOut = json.optInt("isOut") == 1;
        isSet = json.optInt("isSet") == 1;
        JSONArray array = json.optJSONArray("options");
        // Without "options" the field keeps its earlier value, null on a fresh object, rather than
        // becoming an empty list.
        if (array != null) {
            options = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                OptionsItem option = new OptionsItem();
                option.setCode(array.optJSONObject(i).optString("option"));
                option.setValue(array.optJSONObject(i).optString("content"));
                options.add(option);
            }
        }
        // These lists are null, not empty, when the key is missing.
        knowledgePoints = strings(json.optJSONArray("knowledgePoints"));
        positiveTags = tags(json.optJSONArray("positiveTags"));
        negativeTags = tags(json.optJSONArray("negativeTags"));
        answerImages = strings(json.optJSONArray("answerImages"));
        correctImages = strings(json.optJSONArray("correctImages"));
        array = json.optJSONArray("teacherAudios");
        if (array != null) {
            recorders = new ArrayList();
            for (int i = 0; i < array.length(); i++) {
                LabelValue recorder = new LabelValue();
                // src becomes the recorder's text and duration its count.
                recorder.text = array.optJSONObject(i).optString("src");
                recorder.count = array.optJSONObject(i).optInt("duration");
                recorders.add(recorder);
            }
        }
        array = json.optJSONArray("subQuestions");
        if (array != null) {
            subQuestions = new ArrayList();
            for (int i = 0; i < array.length(); i++) {
                // Sub-questions are parsed the same way but get only what their JSON holds;
                // HomeworkDetail stamps homework and source only on the top-level items.
                subQuestions.add(new QuestionItem().fromJson(array.optJSONObject(i)));
            }
        }
        return this;
    }

    /**
     * Returns null, not an empty list, when the array is missing.
     */
    private static List<TagInfo> tags(JSONArray array) {
        if (array == null) {
            return null;
        }
        List<TagInfo> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(new TagInfo(array.optJSONObject(i)));
        }
        return list;
    }

    private static ArrayList strings(JSONArray array) {
        if (array == null) {
            return null;
        }
        ArrayList list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            // optString turns non-string elements into text; a number 5 becomes "5".
            list.add(array.optString(i));
        }
        return list;
    }

    /**
     * 题型名称（作业概览里一组题的标题）
     */
    public String getTitle() {
        return InfoFormatter.getQuestionTypeName(type);
    }

    /**
     * status 为 -2 时不可用
     */
    public boolean isAvailable() {
        // Any status other than -2 counts as available.
        return status != -2;
    }

    /**
     * status 为 -1 时被驳回
     */
    public boolean isNotRejected() {
        // Any status other than -1 counts as not rejected.
        return status != -1;
    }

    /**
     * 学生已作答
     */
    public boolean isDone() {
        // fromJson sets studentAnswer to "" when the key is missing, which counts as not done.
        return studentAnswer != null && !studentAnswer.isEmpty();
    }

    /**
     * 题目ID相同即为同一题
     */
    @Override
    public boolean equals(Object other) {
        // After fromJson questionId is never null, only "" when missing, so all questions without
        // an ID are equal to each other.
        return other instanceof QuestionItem && questionId != null
                && questionId.equals(((QuestionItem) other).questionId);
    }

    @Override
    public int hashCode() {
        // Matches equals: equal questionIds give equal hashes.
        return questionId == null ? 0 : questionId.hashCode();
    }
}
