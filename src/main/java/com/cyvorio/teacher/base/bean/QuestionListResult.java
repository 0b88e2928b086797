/*
 * Parses a question list whose data is a plain array and tags each QuestionItem with the category
 * given earlier through setCategory. On an unavailable response, it keeps the data text as message
 * only for error code 20006.
 */
package com.cyvorio.teacher.base.bean;

import java.util.ArrayList;
import java.util.List;

import com.solsabex.framework.network.ResponseResult;
import com.cyvorio.teacher.base.db.entity.QuestionItem;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionListResult extends ResponseResult {

	public List questions;

	/** 分类ID */
	public int categoryId;

	/** 分类名称 */
	public String categoryName;

	public String message;

	/** 设置分类 */
	public void setCategory(final int categoryId, final String categoryName) {
		this.categoryId = categoryId;
		this.categoryName = categoryName;
	}

	@Override
	public void parse(final JSONObject jsonObject) {
		super.parse(jsonObject);
		if (isAvailable()) {
			if (jsonObject.has("data")) {
				JSONArray questionArray = jsonObject.optJSONArray("data");
				if (questionArray != null) {
					// A repeated parse replaces the previous questions instead of appending to
					// them.
					if (questions != null) {
						questions.clear();
					}
					for (int i = 0; i < questionArray.length(); i++) {
						JSONObject object = questionArray.optJSONObject(i);
						if (object != null) {
							if (questions == null) {
								questions = new ArrayList();
							}
							QuestionItem questionItem = new QuestionItem().fromJson(object);
							questionItem.categoryId = categoryId;
							questionItem.categoryName = categoryName;
							if (questionItem != null) {
								questions.add(questionItem);
							}
						}
					}
				}
			}
		} else {
			String errorCode = jsonObject.optString("code");
			if (errorCode.equals("20006")) {
				message = jsonObject.optString("data");
			}
		}

	}
}
