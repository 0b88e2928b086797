/*
 * Runnable posted after a refresh clears the list; it shows the fragment's content and stops all
 * indicators, without submitting or paging.
 */
package com.cyvorio.teacher.modules.homework.correct;

class AnswerCorrectRefreshRunnable implements Runnable {

    final AnswerCorrectRefreshDataListener parent;
    AnswerCorrectRefreshRunnable(AnswerCorrectRefreshDataListener parent) { this.parent = parent; }

    @Override
    public void run() {
        parent.fragment.showContent();
        parent.fragment.stopAllIndicators();
    }
}
