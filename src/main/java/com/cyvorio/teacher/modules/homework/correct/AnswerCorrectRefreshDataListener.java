/*
 * Observes the question list for refresh. Loading shows the loading view, and an update shows
 * content. A clear posts a runnable that only shows content and stops indicators, with no submit
 * or page change.
 */
package com.cyvorio.teacher.modules.homework.correct;

import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.homework.submit.QuestionListObserver;

import java.util.List;

class AnswerCorrectRefreshDataListener implements QuestionListObserver {

    final AnswerCorrectFragment fragment;
    AnswerCorrectRefreshDataListener(AnswerCorrectFragment fragment) { this.fragment = fragment; }

    @Override
    public void onListLoaded(List list) {
        ((TeacherFragmentHelper) fragment.getUIFragmentHelper()).getLoadingView().showLoading();
    }

    @Override
    public void onListUpdated(List list) {
        fragment.showContent();
    }

    @Override
    public void onListCleared(List list) {
        TaskScheduler.post(new AnswerCorrectRefreshRunnable(this));
    }
}
