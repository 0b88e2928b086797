/*
 * Relays each onAction call to the fragment's answerChangeListener, and does nothing while that
 * listener is null.
 */
package com.cyvorio.teacher.modules.homework.correct;

class ActionCallbackForwarder implements CorrectActionCallback {

    final MultiPictureAnswerItemFragment fragment;

    ActionCallbackForwarder(MultiPictureAnswerItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        if (fragment.answerChangeListener != null) {
            fragment.answerChangeListener.onAction();
        }
    }
}
