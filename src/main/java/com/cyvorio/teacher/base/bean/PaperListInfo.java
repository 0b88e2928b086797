/*
 * Maps each element of a successful "data" array to an ItemInfo, storing paperId as title, name as
 * description and count as sortIndex.
 */
package com.cyvorio.teacher.base.bean;

import com.solsabex.framework.network.ResponseResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaperListInfo extends ResponseResult {
	/**
	 * The list is never cleared, so parsing twice appends a second copy.
	 */
	public List paperList = new ArrayList();

	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);

		try {
			if (this.isSuccess()) {
				JSONArray array = json.optJSONArray("data");
				if (array != null) {
					for (int i = 0; i < array.length(); ++i) {
						JSONObject jsonObject = array.optJSONObject(i);
						ItemInfo item = new ItemInfo();
						item.title = jsonObject.optString("paperId");
						item.description = jsonObject.optString("name");
						item.sortIndex = jsonObject.optInt("count");
						this.paperList.add(item);
					}
				}
			}
		} catch (Exception ex) {
			// An exception, for example from a null element, is printed and ends the loop, keeping
			// the papers added before it.
			ex.printStackTrace();
		}

	}
}
