/*
 * Holds one page of questions for the type code and source name recorded by the constructor. parse
 * reads the paging values from data and turns each object in questionList into a QuestionItem
 * through fromJson.
 */
package com.cyvorio.teacher.base.bean;

import java.util.ArrayList;
import java.util.List;

import com.solsabex.framework.network.ResponseResult;
import com.cyvorio.teacher.base.db.entity.QuestionItem;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionListInfo extends ResponseResult {

	public QuestionListInfo(final String typeCode, final String sourceName) {
		this.typeCode = typeCode;
		this.sourceName = sourceName;
	}

	public String typeCode;

	public String sourceName;

	public List questions;
	/**
	 * 当前页（从 0 起）和总页数
	 */
	public int pageIndex;
	public int pageCount;

	@Override
	public void parse(final JSONObject jsonObject) {
		super.parse(jsonObject);
		if (isAvailable()) {
			if (jsonObject.has("data")) {
				JSONObject dataObject = jsonObject.optJSONObject("data");
				pageIndex = dataObject.optInt("pageIndex");
				// When pageCount is missing it defaults to 1, so a response without paging reads
				// as a single page.
				pageCount = dataObject.optInt("pageCount", 1);
				JSONArray questionArray = dataObject.optJSONArray("questionList");
				if (questionArray != null) {
					// Parsing the same instance again clears the earlier questions. The list is
					// created lazily, so it stays null when no entry is an object.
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
							if (questionItem != null) {
								questions.add(questionItem);
							}
						}
					}
				}
			}
		}
	}

}
