/*
 * Reports a tapped grid cell of one HomeworkResultAdapter group to that adapter's
 * QuestionClickListener, passing the cell's question, its position within the group, and the group
 * list.
 */
package com.cyvorio.teacher.modules.homework.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.solsabex.framework.log.Logger;

import java.util.List;

class QuestionGridClickListener implements AdapterView.OnItemClickListener {
	final HomeworkResultAdapter adapter;
	final List items;
	QuestionGridClickListener(HomeworkResultAdapter adapter, List items) {
		this.adapter = adapter;
		this.items = items;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
		if (adapter.listener!=null) {
			try {
				QuestionItem item = (QuestionItem) items.get(position);
				adapter.listener.onQuestionClick(item, position, items);
			} catch (Exception e) {
				Logger.e("", "", e);
			}
		}
	}
}
