package com.cyvorio.teacher.base.bean;

import java.util.ArrayList;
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
			// URLs go by index into the pictures assigned before parse (which carry the sizes);
			// a URL with no picture at its index gets a new one.
			if (pictures == null) {
				pictures = new ArrayList();
			}
			for (int i = 0; urls != null && i < urls.length(); i++) {
				if (i >= pictures.size()) {
					pictures.add(new PictureItem());
				}
				((PictureItem) pictures.get(i)).url = urls.optString(i);
			}
		}
	}

}
