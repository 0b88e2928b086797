/*
 * Handles a list result for the summary fragment. On success it sets the recorders and passes the
 * same list, cast to ArrayList, to the fragment's listener when one is set. A failure does
 * nothing.
 */
package com.cyvorio.teacher.modules.homework.correct;

import com.cyvorio.teacher.modules.homework.ListResultCallback;

import java.util.ArrayList;
import java.util.List;

class AnswerSummaryResultListener implements ListResultCallback {

    final AnswerQuestionSummaryFragment fragment;
    AnswerSummaryResultListener(AnswerQuestionSummaryFragment fragment) { this.fragment = fragment; }

    @Override
    public void onResult(boolean success, List list) {
        if (success) {
            fragment.setRecorders(list);
            if (fragment.listener != null) {
                fragment.listener.onListChanged((ArrayList) list);
            }
        }
    }
}
