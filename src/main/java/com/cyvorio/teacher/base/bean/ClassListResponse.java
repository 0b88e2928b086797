/*
 * Builds ClassInfo records from a class-list reply. The list and "gradePart" are read from the
 * "data" object when the reply has that key, and from the top level of the reply otherwise. Each
 * entry's fields are copied onto a new ClassInfo. A transfer record is parsed through GradeClass
 * only when the transfer status is nonzero.
 */
package com.cyvorio.teacher.base.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solsabex.framework.network.ResponseResult;
import com.cyvorio.teacher.base.db.entity.ClassInfo;

public class ClassListResponse extends ResponseResult {
	
	public String gradePart;
	/**
	 * Starts empty and parse appends to it, so parsing twice on one instance adds to the earlier
	 * entries.
	 */
	public List classes = new ArrayList();

	@Override
	public void parse(JSONObject jsonObject) {
		super.parse(jsonObject);
		JSONObject data = null;
		// If "data" is present but is not an object, data becomes null and nothing is parsed.
		if(jsonObject.has("data")){
			data = jsonObject.optJSONObject("data");
		}else{
			data = jsonObject;
		}
		
		if (data != null) {
			gradePart = data.optString("gradePart");
			JSONArray list = data.optJSONArray("list");
			for(int i = 0; list != null && i < list.length(); i++) {
				JSONObject jclass = list.optJSONObject(i);
				ClassInfo classInfo = new ClassInfo();
				String id = jclass.optString("classID");
				String code = jclass.optString("classCode");
				String name = jclass.optString("className");
				String subject = jclass.optString("subject");
				String cid = jclass.optString("courseID");
				String studentCount = jclass.optString("studentCount");
				int close = jclass.optInt("isClose");
				String createTime = jclass.optString("createTime");
				String gid = jclass.optString("groupID");
				String grade = jclass.optString("grade");
				String img = jclass.optString("image");
				int transferStatus = jclass.optInt("transferStatus");
				jclass.optInt("hasReward");
				// transferInfo stays unset when the status is 0 or the "transferInfo" key is
				// absent.
				if(transferStatus != 0 && jclass.has("transferInfo")) {
					JSONObject jst = jclass.optJSONObject("transferInfo");
					classInfo.transferInfo = new GradeClass();
					classInfo.transferInfo.parse(jst);
				}
				classInfo.subjectCode = jclass.optInt("subjectCode");
				classInfo.classId = id;
				classInfo.className = name;
				classInfo.classCode = code;
				classInfo.subject = subject;
				classInfo.courseId = cid;
				classInfo.studentCount = studentCount;
				classInfo.createTime = createTime;
				classInfo.transferStatus = transferStatus;
				classInfo.isClose = close;
				classInfo.groupId = gid;
				classInfo.grade = grade;
				classInfo.image = img;
				this.classes.add(classInfo);
			}
		}

	}

}
