/*
 * Runnable that, when run, removes all child views from the answer fragment's pager.
 */
package com.cyvorio.teacher.modules.homework.correct;

class AnswerCorrectClearViewsRunnable implements Runnable {

    final AnswerCorrectFragment fragment;
    AnswerCorrectClearViewsRunnable(AnswerCorrectFragment fragment) { this.fragment = fragment; }

    @Override
    public void run() {
        fragment.pager.removeAllViews();
    }
}
