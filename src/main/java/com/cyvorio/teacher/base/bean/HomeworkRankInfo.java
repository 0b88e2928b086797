/*
 * Parses a ranking of students into HomeworkRankItem entries, taking the "list" array or else
 * "data". Each entry keeps a reference back to this result.
 */
package com.cyvorio.teacher.base.bean;

import com.solsabex.framework.network.ResponseResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeworkRankInfo extends ResponseResult {

	private List	mRankList;

	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		// Parsing runs whatever isSuccess reports. If neither array exists, mRankList keeps its
		// old value, which is null before any list was found.
		JSONArray array =json.optJSONArray("list");
		if (array == null) {
			// fall back to the "data" array
			array = json.optJSONArray("data");
		}
		if (array != null) {
			mRankList = new ArrayList();
			for (int index = 0; index < array.length(); index++) {
				JSONObject item = array.optJSONObject(index);
				if (item != null) {
					HomeworkRankItem rank = new HomeworkRankItem(this);
					rank.parseJson(item);
					mRankList.add(rank);
				}
			}

		}
	}

	public List getRankList() {
		return mRankList;
	}

	@Override
	public String toString() {
		return "HomeworkRankInfo [mRankList=" + mRankList + "]";
	}

}
