/*
 * Reloads the personal page's data on pull-to-refresh by calling loadData with the fixed arguments
 * 1 and 2.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 个人列表下拉刷新监听
 */
class PersonalPullRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final AssignPersonalFragment personalFragment;

    PersonalPullRefreshListener(AssignPersonalFragment fragment) {
        personalFragment = fragment;
    }

    @Override
    public void onRefresh() {
        personalFragment.loadData(1, 2);
    }
}
