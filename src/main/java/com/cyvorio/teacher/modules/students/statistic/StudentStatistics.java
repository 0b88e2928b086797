/*
 * Parses a student's statistics response into two ids and two lists of HomeworkRecord, taken from
 * homeworkList and sectionList. Each array element becomes a record that points back to this
 * object. Both lists are built by inserting at index 0, so they end up in reverse JSON order.
 */
package com.cyvorio.teacher.modules.students.statistic;

import java.util.ArrayList;

import com.solsabex.framework.network.ResponseResult;

import org.json.JSONArray;
import org.json.JSONObject;

public class StudentStatistics extends ResponseResult {

	public String studentId;
	
	public String classId;
	
	public ArrayList homeworkList;
	
	public ArrayList sectionList;

	@Override
	public void parse(JSONObject jsonObject) {
		// Base parsing runs first. optString yields empty text when an id key is absent.
		super.parse(jsonObject);
		studentId = jsonObject.optString("studentID");
		classId = jsonObject.optString("classID");
		// A list stays null when its key is absent, so users of these fields must check before
		// iterating.
		if (jsonObject.has("homeworkList")) {
			JSONArray homeworkArray = jsonObject.optJSONArray("homeworkList");
			homeworkList = new ArrayList();
			for (int i = 0; i < homeworkArray.length(); i++) {
				HomeworkRecord homeworkRecord = new HomeworkRecord(this);
				JSONObject homeworkObj = homeworkArray.optJSONObject(i);
				homeworkRecord.homeworkId = homeworkObj.optString("homeworkID");
				homeworkRecord.sectionName = homeworkObj.optString("sectionName");
				if (homeworkObj.has("rightRate")) {
					// Rates arrive as text, so non-numeric text throws NumberFormatException. A
					// positive rate is scaled, for example 0.856 becomes 86, while zero or
					// negative stays as parsed.
					homeworkRecord.rightRate = Float.parseFloat(homeworkObj.optString("rightRate"));
					if (homeworkRecord.rightRate > 0) {
						homeworkRecord.rightRate = Math.round(homeworkRecord.rightRate * 100);
					}
				}
				if (homeworkObj.has("classRightRate")) {
					homeworkRecord.classRightRate = Float.parseFloat(homeworkObj.optString("classRightRate"));
					// The class rate is scaled whatever its sign, for example 0.6 becomes 60.
					homeworkRecord.classRightRate = Math.round(homeworkRecord.classRightRate * 100);
				}
				if (homeworkObj.has("date")) {
					// Multiplied by 1000 in long arithmetic, so 1500000000 becomes 1500000000000
					// without overflow.
					homeworkRecord.date = Long.parseLong(homeworkObj.optString("date"))*1000L;
				}
				// Inserting at the front turns JSON order A, B, C into C, B, A.
				homeworkList.add(0, homeworkRecord);
			}
		}
		if (jsonObject.has("sectionList")) {
			JSONArray sectionArray = jsonObject.optJSONArray("sectionList");
			sectionList = new ArrayList();
			for (int i = 0; i < sectionArray.length(); i++) {
				HomeworkRecord homeworkRecord = new HomeworkRecord(this);
				JSONObject homeworkObj = sectionArray.optJSONObject(i);
				homeworkRecord.homeworkId = homeworkObj.optString("homeworkID");
				homeworkRecord.sectionName = homeworkObj.optString("sectionName");
				if (homeworkObj.has("rightRate")) {
					homeworkRecord.rightRate = Float.parseFloat(homeworkObj.optString("rightRate"));
					if (homeworkRecord.rightRate > 0) {
						homeworkRecord.rightRate = Math.round(homeworkRecord.rightRate * 100);
					}
				}
				if (homeworkObj.has("classRightRate")) {
					// Section entries keep classRightRate as parsed, without the times-100
					// rounding used for homework entries.
					homeworkRecord.classRightRate = Float.parseFloat(homeworkObj.optString("classRightRate"));
				}
				if (homeworkObj.has("date")) {
					homeworkRecord.date = Long.parseLong(homeworkObj.optString("date"))*1000L;
				}
				sectionList.add(0, homeworkRecord);
			}
		}
	}
}
