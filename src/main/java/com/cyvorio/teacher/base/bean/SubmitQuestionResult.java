/*
 * Reads the server's reply to a photographed question: one QuestionItem carrying the server's
 * question ID, plus the saved pictures with their sizes.
 */
package com.cyvorio.teacher.base.bean;

import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.solsabex.framework.network.ResponseResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍照出题的结果：新题的ID和已保存的图片
 */
public class SubmitQuestionResult extends ResponseResult {
    /**
     * PictureItem 列表
     */
    public List pictures = new ArrayList();
    /**
     * 新建的题目（服务器的题目ID在 serverQuestionId）
     */
    public QuestionItem question;

    @Override
    protected void parseData(JSONObject data) {
        JSONObject item = data.optJSONObject("question");
        // If data holds a "question" object, that object is parsed; otherwise data itself is read
        // as the question's fields.
        question = new QuestionItem().fromJson(item != null ? item : data);
        // Always taken from data's questionID, whichever object the question was read from.
        question.serverQuestionId = data.optString("questionID");
        JSONArray array = data.optJSONArray("pictures");
        for (int i = 0; array != null && i < array.length(); i++) {
            item = array.optJSONObject(i);
            PictureItem picture = new PictureItem();
            picture.url = item.optString("src");
            // size holds width then height; a missing value becomes 0.
            picture.size = new int[] {item.optInt("width"), item.optInt("height")};
            pictures.add(picture);
        }
    }
}
