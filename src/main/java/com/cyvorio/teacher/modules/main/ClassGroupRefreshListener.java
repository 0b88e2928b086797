/*
 * Pull-to-refresh handler for the class page: each swipe reloads the class data first and then
 * fetches the class tasks.
 */
package com.cyvorio.teacher.modules.main;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 下拉刷新：重新加载班级列表和班级任务
 */
class ClassGroupRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final MainClassGroupFragment fragment;

    ClassGroupRefreshListener(MainClassGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadData(2, 1);
        fragment.fetchClassTasks();
    }
}
