/*
 * Response bean for one homework answer. After the base parse, its fields are read from the top
 * level of the response, not from a data object, and only when isAvailable() holds.
 */
package com.cyvorio.teacher.base.bean;

import com.solsabex.framework.network.ResponseResult;

import org.json.JSONObject;

public class HomeworkAnswer extends ResponseResult {

	/** 作业ID */
	public String homeworkId;

	/** 答案ID */
	public String answerId;

	/** 班级ID */
	public String classId;

	/** 开始的时间 */
	public String startTime;

	/** 结束时间 */
	public String endTime;

	/** 题号 */
	public int orderNum;

	/** 题目类型 */
	public int questionType;

	/** 科目 */
	public int subjectCode;

	@Override
	public void parse(final JSONObject jsonObject) {
		super.parse(jsonObject);
		// The opt readers leave empty strings and zero ints for keys that are missing.
		if (isAvailable()) {
			answerId = jsonObject.optString("answerID");
			homeworkId = jsonObject.optString("homeworkID");
			classId = jsonObject.optString("classID");
			startTime = jsonObject.optString("startTime");
			endTime = jsonObject.optString("endTime");
			orderNum = jsonObject.optInt("orderNum");
			questionType = jsonObject.optInt("questionType");
			subjectCode = jsonObject.optInt("subjectCode");
		}
	}

}
