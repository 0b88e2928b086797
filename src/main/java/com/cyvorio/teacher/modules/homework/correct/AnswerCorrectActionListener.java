/*
 * Adapts the correct-action callback to the answer fragment, so each onAction call resets that
 * fragment's answer state.
 */
package com.cyvorio.teacher.modules.homework.correct;

class AnswerCorrectActionListener implements CorrectActionCallback {

    final AnswerCorrectFragment fragment;
    AnswerCorrectActionListener(AnswerCorrectFragment fragment) { this.fragment = fragment; }

    @Override
    public void onAction() {
        fragment.resetAnswerState();
    }
}
