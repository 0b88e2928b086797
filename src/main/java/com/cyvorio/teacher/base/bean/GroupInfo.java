/*
 * Reads a group's id and name from the response's "data" object on top of the base result fields,
 * whatever isSuccess reports; position and status are never set by parsing.
 */
package com.cyvorio.teacher.base.bean;

import com.solsabex.framework.network.ResponseResult;

import java.io.Serializable;

import org.json.JSONObject;

public class GroupInfo extends ResponseResult implements Serializable {
	
	public String groupId;
	public String groupName;
	public int position;
	public String status = "0";
	
	
	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		
		JSONObject data = json.optJSONObject("data");
		if(data != null) {
			// Each field is overwritten only when its key exists, so earlier values survive a
			// partial response.
			if(data.has("groupID")) {
				this.groupId = data.optString("groupID");
			}
			
			if(data.has("name")) {
				this.groupName = data.optString("name");
			}
		}
		
	}
}
