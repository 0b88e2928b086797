/*
 * Builds a tree of SectionNode objects from nested "list" arrays, recursing once per nesting
 * level. Each node points at its parent, and root nodes have a null parent. The top-level list
 * comes from the response itself or else from its "data" object.
 */
package com.cyvorio.teacher.base.bean;

import android.text.TextUtils;

import com.solsabex.framework.network.ResponseResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class KnowledgeTreeInfo extends ResponseResult {
	
	public List knowledgeTree;
	
	private void parseNodes(JSONArray array, List nodes, SectionNode parent) {
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject knob = array.optJSONObject(i);
				if (knob != null) {
					SectionNode node = new SectionNode();
					String sectionId = knob.optString("knowID");
					String sectionName = knob.optString("knowledgeName");
					// The level comes from "type", or from "level" when "type" is empty or absent.
					String lev = knob.optString("type");
					if(TextUtils.isEmpty(lev)){
						lev = knob.optString("level");
					}
					// "count" takes precedence over the string field "questionNum"
					int questionNum = 0;
					if(knob.has("count")){
						questionNum = knob.optInt("count");
					}else{
						String qnum = knob.optString("questionNum");
						if(TextUtils.isEmpty(qnum)){
							questionNum = 0;
						}else{
							// A non-numeric questionNum throws NumberFormatException, which is not
							// caught here.
							questionNum = Integer.parseInt(qnum);
						}
					}
					node.sectionId = sectionId; 
					node.sectionName = sectionName;
					node.parent = parent;
					node.questionCount = questionNum;
					// Example: type "1" gives level 0, "2" gives level 1 and "3" gives level 2 as
					// a leaf; any other value gives level 2 without the leaf flag.
					if("1".equals(lev)){
						node.level = 0;
					}else if("2".equals(lev)){
						node.level = 1;
					}else if("3".equals(lev)){
						node.level = 2;
						node.isLeaf = true;
					}else{
						node.level = 2;
					}
					node.children = new ArrayList();
					nodes.add(node);
					parseNodes(knob.optJSONArray("list"), node.children, node);
				}
			}
		}
	}
	
	
	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		if(isSuccess()) {
			// A fresh list is made on each successful parse, so an earlier tree is dropped.
			this.knowledgeTree = new ArrayList();
			JSONArray array1 = json.optJSONArray("list");
			if (array1 == null) {
				// fall back to the list nested under "data"
				JSONObject data = json.optJSONObject("data");
				array1 = data.optJSONArray("list");
			}
			parseNodes(array1, this.knowledgeTree, null);
		}
		
	}
}
