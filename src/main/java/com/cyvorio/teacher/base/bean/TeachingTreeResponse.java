/*
 * Builds a three-level tree of TeachingNode objects from a successful reply: teachings, their
 * textbooks, and each textbook's teaching assistants. The top "list" is read from the reply
 * itself, or from "data" when the top level has none. Each node holds a name and an ID as its
 * name/value pair, with its parent and children linked. Alongside the tree, a flat assistants list
 * records each assistant entry's "isArea" value paired with its ID.
 */
package com.cyvorio.teacher.base.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solsabex.framework.network.ResponseResult;

public class TeachingTreeResponse extends ResponseResult {
	
	public List teachings;
	public List assistants;

	@Override
	public void parse(JSONObject jsonObject) {
		super.parse(jsonObject);
		if(isSuccess()) {
			JSONArray teachingArray = jsonObject.optJSONArray("list");
			if(teachingArray == null) {
				JSONObject data = jsonObject.optJSONObject("data");
				teachingArray = data.optJSONArray("list");
			}
			teachings = new ArrayList();
			assistants = new ArrayList();
			for(int i = 0; i < teachingArray.length(); i++) {
				TeachingNode teaching = new TeachingNode();
				teaching.level = 0;
				JSONObject jsonTeaching = teachingArray.optJSONObject(i);
				// A null entry still yields a level-0 node with no name or value and an empty
				// child list, so teachings keeps one node per array slot.
				if(jsonTeaching != null) {
					teaching.setName(jsonTeaching.optString("teachingName"));
					teaching.setValue(jsonTeaching.optString("teachingID"));
					List textBooks = new ArrayList();
					JSONArray textBookArray = jsonTeaching.optJSONArray("list");
					for(int j = 0; textBookArray != null && j < textBookArray.length(); j++) {
						TeachingNode textBook = new TeachingNode();
						textBook.level = 1;
						textBook.parent = teaching;
						JSONObject jsonTextbook = textBookArray.optJSONObject(j);
						if(jsonTextbook != null) {
							textBook.setName(jsonTextbook.optString("textBookName"));
							textBook.setValue(jsonTextbook.optString("textBookID"));
							List teachingAssistants = new ArrayList();
							JSONArray assistantArray = jsonTextbook.optJSONArray("list");
							for(int k = 0; assistantArray != null && k < assistantArray.length(); k++) {
								TeachingNode assistant = new TeachingNode();
								// An area node is added to assistants even when the entry is null,
								// so assistants stays index-aligned with the assistant nodes of
								// all textbooks in visiting order.
								TeachingNode area = new TeachingNode();
								assistant.level = 2;
								assistant.parent = textBook;
								JSONObject jsonAssistant = assistantArray.optJSONObject(k);
								if(jsonAssistant != null) {
									assistant.setName(jsonAssistant.optString("teachingAssistName"));
									assistant.setValue(jsonAssistant.optString("teachingAssistID"));
									
									area.setName(jsonAssistant.optString("isArea"));
									area.setValue(jsonAssistant.optString("teachingAssistID"));
								}
								teachingAssistants.add(assistant);
								assistants.add(area);
							}
							textBook.children = teachingAssistants;
						}
						textBooks.add(textBook);
					}
					teaching.children = textBooks;
				}
				teachings.add(teaching);
			}
		}

	}

}
