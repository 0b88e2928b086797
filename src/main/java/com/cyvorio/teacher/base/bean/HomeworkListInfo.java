/*
 * Turns a successful response's "data" array into HomeworkItem rows, one per non-null element. It
 * copies counters and ids and derives the corrected flag and the section and knowledge name lists.
 * A failed response leaves the previous list untouched, while a successful one replaces it.
 */
package com.cyvorio.teacher.base.bean;

import android.text.TextUtils;

import com.solsabex.framework.network.ResponseResult;
import com.cyvorio.teacher.base.db.entity.HomeworkItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeworkListInfo extends ResponseResult {
	
	public List homeworkList = new ArrayList();

	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		if(isSuccess()) {
			JSONArray array = json.optJSONArray("data");
			// The list is cleared only after success, so a failed reload keeps the old rows.
			homeworkList.clear();
			if(array != null) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonItem = array.optJSONObject(i);
					if (jsonItem != null) {
						HomeworkItem item = new HomeworkItem();
						item.homeworkId = jsonItem.optString("homeworkID");
						item.title = jsonItem.optString("title");
						item.addTime = jsonItem.optLong("addTime");
						item.className = jsonItem.optString("className");
						item.grade = jsonItem.optString("grade");
						item.studentCount = jsonItem.optInt("studentCount");
						item.correctedNum = jsonItem.optInt("correctedNum");
						item.needCorrectNum = jsonItem.optInt("needCorrectNum");
						item.doCount = jsonItem.optInt("doCount");
						// A missing rightRate yields NaN from optDouble, while missing counts and
						// times default to 0.
						item.rightRate = jsonItem.optDouble("rightRate");
						item.endTime = jsonItem.optLong("endTime");
						item.classId = jsonItem.optString("classID");
						item.homeworkIcon = jsonItem.optString("homeworkIcon");
						item.homeworkIconDesc = jsonItem.optString("homeworkIconDesc");

						// Example: needCorrect 1 with needCorrectNum 0 gives isCorrected true;
						// needCorrect 0 gives false whatever the count.
						item.needCorrect = jsonItem.optInt("needCorrect") == 1;
						// 已批改: the homework has answers to correct and none waits
						item.isCorrected = item.needCorrect && item.needCorrectNum == 0;
						// comma-separated sectionName to sectionNames
						try {
							item.sectionNames = new ArrayList();
							String sectionNamesStr = jsonItem.optString("sectionName");
							// Example: "Unit 1,Unit 2" gives two names; an absent key gives "" and
							// an empty list. Trailing empty pieces are dropped by split.
							if (!TextUtils.isEmpty(sectionNamesStr)) {
								String[] names = sectionNamesStr.split(",");
								for (int j = 0; j < names.length; j++) {
									item.sectionNames.add(names[j]);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// knowledgeName (array or single string) to knowledgeNames
						try {
							item.knowledgeNames = new ArrayList();
							// optJSONArray returns null when the value is a plain string, which
							// sends it to the single-name branch.
							JSONArray knowledgesArray = jsonItem.optJSONArray("knowledgeName");
							if (knowledgesArray != null) {
								for (int j = 0; j < knowledgesArray.length(); j++) {
									item.knowledgeNames.add(knowledgesArray.getString(j));
								}
							} else {
								String knowledgeNamesStr = jsonItem.optString("knowledgeName");
								if (!TextUtils.isEmpty(knowledgeNamesStr)) {
									item.knowledgeNames.add(knowledgeNamesStr);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// The item is added even if filling one of its name lists failed part way,
						// since each list has its own try block.
						homeworkList.add(item);
					}
				}
			}
		}
	}
	

}
