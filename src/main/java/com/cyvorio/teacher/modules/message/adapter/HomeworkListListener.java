/*
 * Links the homework list callback to a group message adapter, which it keeps in its adapter
 * field.
 */
package com.cyvorio.teacher.modules.message.adapter;

import com.cyvorio.teacher.modules.homework.HomeworkListCallback;

import java.util.List;

class HomeworkListListener implements HomeworkListCallback {
	final GroupMessageAdapter adapter;

	HomeworkListListener(GroupMessageAdapter groupMessageAdapter) {
		adapter = groupMessageAdapter;
	}

	@Override
	public void onDataLoaded(List list) {
	}
}
