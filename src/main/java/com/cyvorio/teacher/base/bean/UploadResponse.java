package com.cyvorio.teacher.base.bean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solsabex.framework.network.ResponseResult;

public class UploadResponse extends ResponseResult {

	public String serverId;
	public List pictures;

	@Override
	public void parse(JSONObject jsonObject) {
		super.parse(jsonObject);
		if (isSuccess()) {
			serverId = jsonObject.optString("serverID");
			JSONArray urls = jsonObject.optJSONArray("pictureUrlList");
			// URLs go by index only into pictures assigned before parse. This method never creates
			// that list.
			for (int i = 0; i < urls.length(); i++) {
				if (pictures != null && pictures.get(i) != null)
					((PictureItem) pictures.get(i)).url = urls.optString(i);
			}
		}
	}

}
