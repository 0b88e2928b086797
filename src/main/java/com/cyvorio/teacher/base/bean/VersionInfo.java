/*
 * Reads app version details from the reply's "data" object; toString writes the same eight fields
 * back out as a JSON string.
 */
package com.cyvorio.teacher.base.bean;

import org.json.JSONObject;

import com.solsabex.framework.network.ResponseResult;

public class VersionInfo extends ResponseResult {

	public String code;// 编号
	public int type;
	public String version;// 程序版本号
	public String name;// 版本名称
	public String pubDate;// 发布时间
	public String newFeature;// 新特性列表
	public String description;// 版本描述
	public String downloadUrl;// 下载地址

	@Override
	public void parse(JSONObject jsonObject) {
		super.parse(jsonObject);
		JSONObject data = jsonObject.optJSONObject("data");
		// Without "data", every field keeps its earlier or default value.
		if (data == null) {
			return;
		}
		code = data.optString("code");
		type = data.optInt("type");
		version = data.optString("version");
		name = data.optString("name");
		pubDate = data.optString("pubDate");
		newFeature = data.optString("newFeature");
		description = data.optString("description");
		downloadUrl = data.optString("downloadUrl");
	}

	@Override
	public String toString() {
		JSONObject jsonObject = new JSONObject();
		// Null string fields are left out of the output, because putting a null value removes the
		// key. Any exception is printed, and the object built so far is still returned.
		try {
			jsonObject.put("code", code);
			jsonObject.put("type", type);
			jsonObject.put("version", version);
			jsonObject.put("name", name);
			jsonObject.put("pubDate", pubDate);
			jsonObject.put("newFeature", newFeature);
			jsonObject.put("description", description);
			jsonObject.put("downloadUrl", downloadUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}
}
