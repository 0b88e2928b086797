/*
 * Pull-to-refresh handler that reloads the host's knowledge list with false, the same call
 * KnowledgeRefreshRunnable makes.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 知识点列表下拉刷新回调，重新加载知识点列表
 */
class KnowledgeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final AssignKnowledgeFragment fragment;

    KnowledgeRefreshListener(AssignKnowledgeFragment hostFragment) {
        this.fragment = hostFragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadKnowledgeList(false);
    }
}
