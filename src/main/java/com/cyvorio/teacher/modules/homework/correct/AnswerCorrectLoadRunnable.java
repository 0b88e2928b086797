/*
 * Runnable that refreshes the answer fragment's indicators when run, so the refresh can be posted.
 */
package com.cyvorio.teacher.modules.homework.correct;

class AnswerCorrectLoadRunnable implements Runnable {

    final AnswerCorrectFragment fragment;
    AnswerCorrectLoadRunnable(AnswerCorrectFragment fragment) { this.fragment = fragment; }

    @Override
    public void run() {
        fragment.refreshIndicators();
    }
}
