/*
 * One student's row in a ranking, filled from JSON. Absent keys become empty strings, and
 * rightRate is kept as text.
 */
package com.cyvorio.teacher.base.bean;

import org.json.JSONObject;

public class HomeworkRankItem {
	
	public String studentId;
	public String studentName;
	public String headPhoto;
	public String rightRate;
	public String userId;
	
	/**
	 * The owning result, fixed at construction.
	 */
	final HomeworkRankInfo rankInfo;

	public HomeworkRankItem(HomeworkRankInfo rankInfo) {
		this.rankInfo = rankInfo;
	}
	
	public void parseJson(JSONObject json) {
		this.studentId = json.optString("studentID");
		this.studentName = json.optString("studentName");
		this.headPhoto = json.optString("headPhoto");
		this.rightRate = json.optString("rightRate");
		this.userId = json.optString("userID");
	}
}
