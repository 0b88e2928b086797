/*
 * On an index change, resets mark backgrounds only when the current answer item is not rejected;
 * otherwise nothing happens.
 */
package com.cyvorio.teacher.modules.homework.correct;

class AnswerCorrectPageListener implements PageIndexCallback {

    final AnswerCorrectFragment fragment;

    AnswerCorrectPageListener(AnswerCorrectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndexChanged(int index) {
        if (fragment.getCurrentAnswerItem().isNotRejected()) {
            fragment.resetMarkBackgrounds();
        }
    }
}
