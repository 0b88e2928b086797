/*
 * Holds an invite code and a student count, read as strings only on success and from the
 * response's top level, not from "data".
 */
package com.cyvorio.teacher.base.bean;

import com.solsabex.framework.network.ResponseResult;

import org.json.JSONObject;

public class InviteCodeInfo extends ResponseResult {
	
	public String inviteCode;
	public String studentNum;
	
	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		if(isSuccess()) {
			this.inviteCode = json.optString("inviteCode");
			this.studentNum = json.optString("num");
		}
	}
}
