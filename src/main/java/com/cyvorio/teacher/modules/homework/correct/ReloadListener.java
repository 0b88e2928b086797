package com.cyvorio.teacher.modules.homework.correct;

import com.cyvorio.teacher.widgets.OnFinishedListener;

/**
 * After a reload, submits the audio answers and then refreshes the recorder tip and voice count.
 */
class ReloadListener implements OnFinishedListener {

    final MultiPictureAnswerItemFragment fragment;

    ReloadListener(MultiPictureAnswerItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinished() {
        fragment.submitAudioAnswers();
        fragment.refreshRecorderTipText();
        fragment.refreshVoiceCount();
    }
}
