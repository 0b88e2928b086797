/*
 * Builds the city, year and paper-type choice lists for filtering homework. Each list starts with
 * a catch-all entry added by the constructor, and a successful parse appends the server's entries
 * after it, so the catch-all stays first.
 */
package com.cyvorio.teacher.base.bean;

import com.solsabex.framework.network.ResponseResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeworkFilterOptions extends ResponseResult {
	public List<FilterItem> cityList = new ArrayList<>();
	public List<FilterItem> yearList = new ArrayList<>();
	public List<FilterItem> typeList = new ArrayList<>();

	public HomeworkFilterOptions() {
		// One instance, with every id set to "0", goes into all three lists, so changing it
		// through one list changes it in the other two.
		FilterItem item = new FilterItem();
		item.id = "0";
		item.name = "全部";
		item.typeId = "0";
		item.typeName = "全部";
		item.year = "0";
		this.cityList.add(item);
		this.yearList.add(item);
		this.typeList.add(item);
	}

	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		if (this.isSuccess()) {
			// Any exception, such as a missing "data" object, ends parsing at that point and keeps
			// the entries added so far.
			try {
				JSONObject data = json.optJSONObject("data");
				JSONArray cityArray = data.optJSONArray("city");
				if (cityArray != null) {
					for (int i = 0; i < cityArray.length(); ++i) {
						JSONObject jsonObject = cityArray.optJSONObject(i);
						FilterItem cityItem = new FilterItem();
						cityItem.id = jsonObject.optString("cityId");
						cityItem.name = jsonObject.optString("cityName");
						this.cityList.add(cityItem);
					}
				}

				JSONArray timeArray = data.optJSONArray("time");
				if (timeArray != null) {
					for (int i = 0; i < timeArray.length(); ++i) {
						JSONObject jsonObject = timeArray.optJSONObject(i);
						// Year entries carry only year; city entries carry only id and name, and
						// type entries only typeId and typeName.
						FilterItem yearItem = new FilterItem();
						yearItem.year = jsonObject.optString("year");
						this.yearList.add(yearItem);
					}
				}

				JSONArray typeArray = data.optJSONArray("type");
				if (typeArray != null) {
					for (int i = 0; i < typeArray.length(); ++i) {
						JSONObject jsonObject = typeArray.optJSONObject(i);
						FilterItem typeItem = new FilterItem();
						typeItem.typeId = jsonObject.optString("paperTypeId");
						typeItem.typeName = jsonObject.optString("name");
						this.typeList.add(typeItem);
					}
				}
			} catch (Exception ignored) {
			}

		}
	}
}
