/*
 * Reloads the homework list when the user swipes down, by calling the fragment's loadData with
 * action 1 in refresh mode.
 */
package com.cyvorio.teacher.modules.main;

import android.support.v4.widget.SwipeRefreshLayout;

class HomeworkSwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MainHomeworkFragment fragment;

    HomeworkSwipeRefreshListener(MainHomeworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadData(1, MainHomeworkFragment.refreshMode);
    }
}
