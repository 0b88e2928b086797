/*
 * Runs when the web activity page finishes. It clears the homework fragment's task-tips flag, then
 * calls sendTabTips so the tab tip state is sent again.
 */
package com.cyvorio.teacher.modules.main;

import com.cyvorio.teacher.modules.webactivity.WebActivityListener;

class WebActivityCallback implements WebActivityListener {

    final MainHomeworkFragment fragment;

    WebActivityCallback(MainHomeworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.taskTipsVisible = false;
        fragment.sendTabTips();
    }
}
