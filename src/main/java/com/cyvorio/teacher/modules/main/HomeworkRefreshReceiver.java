/*
 * Refreshes the homework list when a broadcast with the app's refresh action arrives. It first
 * shows the pull-to-refresh spinner, then reloads with action 1 in refresh mode; any other action
 * is ignored.
 */
package com.cyvorio.teacher.modules.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HomeworkRefreshReceiver extends BroadcastReceiver {


	final MainHomeworkFragment fragment;

	HomeworkRefreshReceiver(MainHomeworkFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.cyvorio.teacher_refresh".equals(intent.getAction())) {
			fragment.refreshLayout.setRefreshing(true);
			fragment.loadData(1, MainHomeworkFragment.refreshMode);
		}
	}

}
