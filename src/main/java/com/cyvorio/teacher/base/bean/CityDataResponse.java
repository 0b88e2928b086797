/*
 * Reads the region data version number and its download URL from the reply's "data" object; if
 * "data" is missing, both fields keep their current values.
 */
package com.cyvorio.teacher.base.bean;

import org.json.JSONObject;

import com.solsabex.framework.network.ResponseResult;

/**
 * 地区信息
 */
public class CityDataResponse extends ResponseResult {
	public int cityVersion;
	public String cityDataUrl;

	@Override
	public void parse(JSONObject jsonObject) {
		super.parse(jsonObject);
		JSONObject jsonData = jsonObject.optJSONObject("data");
		if (jsonData == null) {
			return;
		}
		cityVersion = jsonData.optInt("city_version");
		cityDataUrl = jsonData.optString("city_data_url");
	}
}
