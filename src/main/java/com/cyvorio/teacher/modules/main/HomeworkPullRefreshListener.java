/*
 * Loads the next page of homework when the list's load-more trigger fires, by calling the
 * fragment's loadData with action 1 in load-more mode.
 */
package com.cyvorio.teacher.modules.main;

import com.cyvorio.teacher.widgets.pulltorefresh.OnLoadMoreListener;

class HomeworkPullRefreshListener implements OnLoadMoreListener {

    final MainHomeworkFragment fragment;

    HomeworkPullRefreshListener(MainHomeworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadData(1, MainHomeworkFragment.loadMoreMode);
    }
}
