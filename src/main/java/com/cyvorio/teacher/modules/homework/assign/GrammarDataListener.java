/*
 * Receives item updates with a page count and posts a GrammarDataRunnable through TaskScheduler.
 * The host's count and list then update in that posted task instead of inside the caller.
 */
package com.cyvorio.teacher.modules.homework.assign;

import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.modules.homework.submit.OnItemsUpdatedListener;

import java.util.List;

/**
 * 作业题目数据更新监听器，通过TaskScheduler投递刷新题量和列表的任务
 */
class GrammarDataListener implements OnItemsUpdatedListener {

    final AssignGrammarFragment fragment;

    GrammarDataListener(AssignGrammarFragment hostFragment) {
        this.fragment = hostFragment;
    }

    @Override
    public void onItemsUpdated(List data, int pageCount) {
        TaskScheduler.post(new GrammarDataRunnable(this, pageCount, data));
    }

}
