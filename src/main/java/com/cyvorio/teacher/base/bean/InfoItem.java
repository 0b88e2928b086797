/*
 * Fills one info entry from a JSON object. The id and type come from the top level; the text,
 * image, title, link and description come from the nested "memo" object.
 */
package com.cyvorio.teacher.base.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class InfoItem implements Serializable{

	public int infoId;
	public int infoType;
	public String txt;
	
	public String img;
	public String title;
	public String url;	
	public String description;

	public GradeClass memoInfo;
	
	public void fromJson(JSONObject jobj) {
		this.infoId = jobj.optInt("infoID");
		this.infoType = jobj.optInt("infoType");
		JSONObject memo = jobj.optJSONObject("memo");
		
		txt = memo.optString("txt");
		// For types 0, 1 and 2, the same memo is also parsed into a GradeClass.
		if(infoType == 0 || infoType == 1 || infoType == 2) {
			memoInfo = new GradeClass();
			memoInfo.parse(memo);
		}
		img = memo.optString("img");
		title = memo.optString("title");
		url = memo.optString("url");
		description = memo.optString("description");			
	}
}
