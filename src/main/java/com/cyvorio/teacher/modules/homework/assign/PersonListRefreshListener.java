/*
 * Reloads the question list on pull-to-refresh, passing PAGE_LOAD_CONTEXT as the load status
 * rather than the load-more value.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 题目列表刷新
 */
class PersonListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final AssignPersonListFragment personFragment;

    PersonListRefreshListener(AssignPersonListFragment fragment) {
        personFragment = fragment;
    }

    @Override
    public void onRefresh() {
        personFragment.loadPage(personFragment.PAGE_LOAD_CONTEXT);
    }
}
