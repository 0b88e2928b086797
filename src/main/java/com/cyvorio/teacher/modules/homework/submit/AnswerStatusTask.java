/*
 * Posts one answer's id to the praise-answer endpoint for the current user. On success it sets
 * answer.imageUrl to "1". Whatever the reply, it deletes the cached answer row through
 * CorrectionUploader and passes the answer and the raw result to the callback, on the thread that
 * CorrectionUploader.addResultListener started.
 */
package com.cyvorio.teacher.modules.homework.submit;

import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.base.db.entity.HomeworkInfo;
import com.cyvorio.teacher.modules.common.AccountHelper;

import org.json.JSONException;
import org.json.JSONObject;

class AnswerStatusTask implements Runnable {
	final CorrectionUploader owner;
	final HomeworkInfo answer;
	final OnAnswerLoadedListener callback;

	AnswerStatusTask(CorrectionUploader owner, HomeworkInfo answer,
			OnAnswerLoadedListener callback) {
		this.owner = owner;
		this.answer = answer;
		this.callback = callback;
	}

	public void run() {
		String url = TeacherApiUrls.getPraiseAnswerUrl(AccountHelper
				.getCurrentUserId());
		JSONObject jsonObject = new JSONObject();
		// A JSONException here is only printed, and the request is still sent without answer_id.
		try {
			jsonObject.put("answer_id", answer.id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpProvider request = new HttpProvider();
		ResponseResult result = request.post(url,
				jsonObject.toString(), new ResponseResult());
		if (result.isSuccess()) {
			answer.imageUrl = "1";
		}
		owner.deleteAnswerRecord(answer);
		callback.onAnswerLoaded(answer, result);
	}
}
