/*
 * Turns a JSON reply into a list of AnswerItem objects after the base class has read the common
 * fields. On success, each object in "answerList" becomes an item, and its "correctAnswers" array
 * is flattened into one comma-separated string. On failure, only the reply's "message" is kept.
 */
package com.cyvorio.teacher.base.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solsabex.framework.network.ResponseResult;

/**
 * 答案列表
 */
public class AnswerListResponse extends ResponseResult {

	public String message;
	/**
	 * Holds the raw list of AnswerItem. Parse sets it only on a successful reply.
	 */
	public List answers;

	@Override
	public void parse(JSONObject jsonObject) {
		super.parse(jsonObject);
		if(isSuccess()) {
			answers = new ArrayList();
			JSONArray list = jsonObject.optJSONArray("answerList");
			if(list != null) {
				for(int i=0; i < list.length(); i++) {
					JSONObject answer = list.optJSONObject(i);
					if(answer != null) {
						AnswerItem answerItem = new AnswerItem();
						answerItem.answerId = answer.optString("answerID");
						answerItem.correctScore = answer.optString("correctScore");
						JSONArray array = answer.optJSONArray("correctAnswers");
						if(array != null){
							StringBuffer buffer = new StringBuffer();
							for(int j = 0; j < array.length(); j++) {								
								// Only the first entry goes in without a leading comma, so
								// ["A","B"] becomes "A,B".
								if(j == 0) {
									buffer.append(array.optString(j));
								} else {
									buffer.append("," + array.optString(j));
								}
							}
							answerItem.correctAnswers = buffer.toString();
						}
						
						answers.add(answerItem);
					}
				}
			}
		} else {
			message = jsonObject.optString("message");
		}
	}
}
