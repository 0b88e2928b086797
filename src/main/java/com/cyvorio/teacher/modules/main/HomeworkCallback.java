/*
 * Lets a homework submission screen ask the homework fragment to refresh: each onRefresh call runs
 * the fragment's checkHomeworkTask.
 */
package com.cyvorio.teacher.modules.main;

import com.cyvorio.teacher.modules.homework.submit.RefreshListener;

class HomeworkCallback implements RefreshListener {

    final MainHomeworkFragment fragment;

    HomeworkCallback(MainHomeworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.checkHomeworkTask();
    }
}
