/*
 * Swipe-to-refresh handler that reloads the reference fragment's assist info with false, the same
 * call MaterialChangedReceiver makes.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.support.v4.widget.SwipeRefreshLayout;

class ReferenceRefreshListener implements SwipeRefreshLayout.OnRefreshListener {


	final AssignRefenenceFragment fragment;
	
	ReferenceRefreshListener(final AssignRefenenceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.loadAssistInfo(false);
	}
}
