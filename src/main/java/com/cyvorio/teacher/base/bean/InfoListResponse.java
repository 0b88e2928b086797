/*
 * Parses the reply's "data" array into InfoItem objects, each filled by InfoItem.fromJson, and
 * appends them to infos in array order.
 */
package com.cyvorio.teacher.base.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solsabex.framework.network.ResponseResult;

public class InfoListResponse extends ResponseResult{

	public List infos = new ArrayList();

	@Override
	public void parse(JSONObject jsonObject) {
		super.parse(jsonObject);
		JSONArray array = jsonObject.optJSONArray("data");
		// A missing or non-array "data" leaves infos unchanged.
		if (array == null) {
			return;
		}
		for(int i = 0; i < array.length(); i++) {
			JSONObject info = array.optJSONObject(i);
			InfoItem item = new InfoItem();
			item.fromJson(info);
			infos.add(item);
		}
	}
	

}
