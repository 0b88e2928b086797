package com.cyvorio.teacher.modules.homework.assign;

import java.util.List;

/**
 * 更新作业题目数量显示，
 * 同时通知适配器刷新列表UI
 */
class GrammarDataRunnable implements Runnable {
    final GrammarDataListener listener;
    final int pageIndex;
    final List data;
    GrammarDataRunnable(GrammarDataListener dataListener, int pageCount, List data) {
        this.listener = dataListener;
        this.pageIndex = pageCount;
        this.data = data;
    }

    @Override
    public void run() {
        // loadGrammarData always runs. The adapter is refreshed only when data is non-null and the
        // adapter already exists.
        listener.fragment.loadGrammarData(pageIndex);
        if (data != null && listener.fragment.grammarAdapter != null) {
            listener.fragment.grammarAdapter.notifyDataSetChanged();
        }
    }
}
