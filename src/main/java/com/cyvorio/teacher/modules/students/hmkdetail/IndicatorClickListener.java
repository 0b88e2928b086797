/*
 * Turns a tap on an indicator tab into a page selection; taps on any other view type are ignored.
 */
package com.cyvorio.teacher.modules.students.hmkdetail;

import android.view.View;

import com.cyvorio.teacher.widgets.QuestionAnalyizeIndicatorView;

class IndicatorClickListener implements View.OnClickListener {

    final StudentHomeworkDetailFragment fragment;

    IndicatorClickListener(StudentHomeworkDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof QuestionAnalyizeIndicatorView) {
            QuestionAnalyizeIndicatorView indicator = (QuestionAnalyizeIndicatorView) v;
            // setupPages sets parentIndex to the tab's own page index.
            this.fragment.selectQuestion(indicator.getParentIndex());
        }
    }
}
