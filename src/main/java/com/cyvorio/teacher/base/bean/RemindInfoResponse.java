/*
 * Reads up to four reminders (message, homework, class and user) from the "data" object of a
 * successful reply. Each reminder is built only when its key is present, so an absent key leaves
 * that field null or at its earlier value. All four use the same field mapping onto a RemindItem,
 * and each RemindItem keeps a link back to this response.
 */
package com.cyvorio.teacher.base.bean;

import org.json.JSONObject;

import com.solsabex.framework.network.ResponseResult;

public class RemindInfoResponse extends ResponseResult {
	
	public RemindItem userRemind;
	public RemindItem classRemind;
	public RemindItem homeworkRemind;
	public RemindItem msgRemind;

	@Override
	public void parse(JSONObject jsonObject) {
		super.parse(jsonObject);
		if (isSuccess()) {
			JSONObject data = jsonObject.optJSONObject("data");
			if (data.has("msg")) {
				JSONObject msg = data.optJSONObject("msg");
				msgRemind = new RemindItem(this);
				msgRemind.url = msg.optString("url");
				msgRemind.alert = msg.optString("alert");
				// Any isRemind text other than exactly "0" counts as true, including the empty
				// string returned for a missing key.
				msgRemind.remind = msg.optString("isRemind").equals("0") ? false
						: true;
				// times falls back to 0 when the key is absent or its value is not numeric.
				msgRemind.times = msg.optInt("times");
				msgRemind.eventId = msg.optString("eventID");
			}
			if (data.has("homework")) {
				JSONObject homework = data.optJSONObject("homework");
				homeworkRemind = new RemindItem(this);
				homeworkRemind.url = homework.optString("url");
				homeworkRemind.alert = homework.optString("alert");
				homeworkRemind.remind = homework.optString("isRemind").equals(
						"0") ? false : true;
				homeworkRemind.times = homework.optInt("times");
				homeworkRemind.eventId = homework.optString("eventID");
			}
			if (data.has("class")) {
				JSONObject classObject = data.optJSONObject("class");
				classRemind = new RemindItem(this);
				classRemind.url = classObject.optString("url");
				classRemind.alert = classObject.optString("alert");
				classRemind.remind = classObject.optString("isRemind").equals(
						"0") ? false : true;
				classRemind.times = classObject.optInt("times");
				classRemind.eventId = classObject.optString("eventID");
			}
			if (data.has("user")) {
				JSONObject user = data.optJSONObject("user");
				userRemind = new RemindItem(this);
				userRemind.url = user.optString("url");
				userRemind.alert = user.optString("alert");
				userRemind.remind = user.optString("isRemind").equals("0") ? false
						: true;
				userRemind.times = user.optInt("times");
				userRemind.eventId = user.optString("eventID");
			}			
		}
	}

}
