/*
 * Click handler that calls uploadRecorders() on its AnswerClickListener's fragment for each click,
 * whatever view was clicked.
 */
package com.cyvorio.teacher.modules.homework;

import android.view.View;

class AnswerClickListener implements View.OnClickListener{

    AnswerClickListener(AnalyizeAnswerFragment fragment){
        this.fragment = fragment;
    }
    final AnalyizeAnswerFragment fragment;
    @Override
    public void onClick(View v) {
        fragment.uploadRecorders();
    }
}
