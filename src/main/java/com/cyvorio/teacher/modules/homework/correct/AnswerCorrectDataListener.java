/*
 * Observes the question list for the answer fragment. Loading shows the helper's loading view, and
 * an update shows content. A clear posts a runnable that submits the correction and advances the
 * page.
 */
package com.cyvorio.teacher.modules.homework.correct;

import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.homework.submit.QuestionListObserver;

import java.util.List;

class AnswerCorrectDataListener implements QuestionListObserver {

    final AnswerCorrectFragment fragment;
    AnswerCorrectDataListener(AnswerCorrectFragment fragment) { this.fragment = fragment; }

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
        // Posting moves the submit-and-advance step out of the clear callback onto the scheduler.
        TaskScheduler.post(new AnswerCorrectNextPageRunnable(this));
    }
}
