/*
 * Parses student lists from a response into StudentInfo records. A flat array, taken from the
 * top-level list key or else from data, fills students with the full set of fields. When data is
 * an object instead, its unDoList, lateDoList and doList arrays fill unDoStudents, lateDoStudents
 * and doStudents with only the id, name and photo. Nothing is parsed unless isAvailable() holds.
 */
package com.cyvorio.teacher.base.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.solsabex.framework.network.ResponseResult;

import org.json.JSONArray;
import org.json.JSONObject;

public class StudentStatusList extends ResponseResult implements Serializable {

	public List students;

	public List unDoStudents;

	public List doStudents;

	public List lateDoStudents;

	@Override
	public void parse(final JSONObject jsonObject) {
		super.parse(jsonObject);
		if (isAvailable()) {
			JSONArray jsonArray = jsonObject.optJSONArray("list");
			// The code falls back to data only when list is absent or is not an array. If data is
			// an object, optJSONArray returns null and the flat list is skipped.
			if (jsonArray == null)
				jsonArray = jsonObject.optJSONArray("data");

			if (jsonArray != null) {
				// A new list is made on each parse, so earlier students are dropped. The list
				// stays null when no array is found.
				students = new ArrayList();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject studentObject = jsonArray.optJSONObject(i);
					if (studentObject != null) {
						StudentInfo studentInfo = new StudentInfo();
						studentInfo.userId = studentObject.optString("userID");
						studentInfo.studentId = studentObject.optString("studentID");
						studentInfo.userName = studentObject.optString("userName");
						// optDouble gives NaN, not zero, for a missing rate.
						studentInfo.rightRate = studentObject.optDouble("rightRate");
						studentInfo.headPhoto = studentObject.optString("headPhoto");
						studentInfo.monthRate = studentObject.optDouble("monthRate");
						studentInfo.monthRank = studentObject.optInt("monthRank");
						studentInfo.submitTime = studentObject.optString("submitTime");
						studentInfo.isJoin = studentObject.optInt("isJoin");
						studentInfo.account = studentObject.optString("loginName");

						// mainHard stays null when the key is absent. Its entries are read as
						// strings whatever their JSON type.
						JSONArray array = studentObject.optJSONArray("mainHard");
						if (array != null) {
							studentInfo.mainHard = new ArrayList();
							for (int j = 0; j < array.length(); j++) {
								String hardItem = array.optString(j);
								studentInfo.mainHard.add(hardItem);
							}
						}

						// sex is set only when the key is present, so otherwise it stays null
						// rather than an empty string.
						if (studentObject.has("sex")) {
							studentInfo.sex = studentObject.optString("sex");
						}
						students.add(studentInfo);
					}
				}
			}
			if (jsonObject.has("data")) {
				// optJSONObject returns null when data is an array, so the status lists below are
				// skipped for the flat-array shape.
				JSONObject dataObject = jsonObject.optJSONObject("data");
				if (dataObject != null && dataObject.has("unDoList")) {
					JSONArray unDoArray = dataObject.optJSONArray("unDoList");
					if (unDoArray != null) {
						unDoStudents = new ArrayList();
						for (int k = 0; k < unDoArray.length(); k++) {
							JSONObject studentObject = unDoArray.optJSONObject(k);
							if (studentObject != null) {
								StudentInfo studentInfo = new StudentInfo();
								studentInfo.userId = studentObject.optString("userID");
								studentInfo.studentId = studentObject.optString("studentID");
								studentInfo.userName = studentObject.optString("userName");
								studentInfo.headPhoto = studentObject.optString("headPhoto");
								unDoStudents.add(studentInfo);
							}
						}
					}
				}
				if (dataObject != null && dataObject.has("lateDoList")) {
					JSONArray unDoArray = dataObject.optJSONArray("lateDoList");
					if (unDoArray != null) {
						lateDoStudents = new ArrayList();
						for (int k = 0; k < unDoArray.length(); k++) {
							JSONObject studentObject = unDoArray.optJSONObject(k);
							if (studentObject != null) {
								StudentInfo studentInfo = new StudentInfo();
								studentInfo.userId = studentObject.optString("userID");
								studentInfo.studentId = studentObject.optString("studentID");
								studentInfo.userName = studentObject.optString("userName");
								studentInfo.headPhoto = studentObject.optString("headPhoto");
								lateDoStudents.add(studentInfo);
							}
						}
					}
				}
				if (dataObject != null && dataObject.has("doList")) {
					JSONArray doArray = dataObject.optJSONArray("doList");
					if (doArray != null) {
						// Unlike the other two lists, doStudents is kept across parses, so parsing
						// again appends to its earlier entries.
						if (doStudents == null) {
							doStudents = new ArrayList();
						}
						for (int k = 0; k < doArray.length(); k++) {
							JSONObject studentObject = doArray.optJSONObject(k);
							if (studentObject != null) {
								StudentInfo studentInfo = new StudentInfo();
								studentInfo.userId = studentObject.optString("userID");
								studentInfo.studentId = studentObject.optString("studentID");
								studentInfo.userName = studentObject.optString("userName");
								studentInfo.headPhoto = studentObject.optString("headPhoto");
								doStudents.add(studentInfo);
							}
						}
					}
				}
			}
		}
	}
}
