/*
 * Loads the next page of the question list when the list asks for more.
 */
package com.cyvorio.teacher.modules.homework.assign;

import com.cyvorio.teacher.widgets.pulltorefresh.OnLoadMoreListener;

/**
 * 题目列表分页加载
 */
class PersonListLoadMoreListener implements OnLoadMoreListener{
    final AssignPersonListFragment personFragment;

    PersonListLoadMoreListener(AssignPersonListFragment fragment) {
        personFragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // Nothing loads before a first page exists, or on the last page. Pages count from zero, so
        // with pageCount 3, index 2 stops.
        if (personFragment.mLastPage == null || personFragment.mLastPage.pageIndex == personFragment.mLastPage.pageCount - 1) {
            return;
        }
        personFragment.loadPage(personFragment.LOAD_END_STATUS);
    }
}
