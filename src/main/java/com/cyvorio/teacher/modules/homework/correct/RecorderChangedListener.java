package com.cyvorio.teacher.modules.homework.correct;

import com.cyvorio.teacher.widgets.OnFinishedListener;

/**
 * After a recording is added or removed, submits the audio answers and then refreshes the recorder tip and voice count.
 */
class RecorderChangedListener implements OnFinishedListener {

    final MultiPictureAnswerItemFragment fragment;

    RecorderChangedListener(MultiPictureAnswerItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinished() {
        fragment.submitAudioAnswers();
        fragment.refreshRecorderTipText();
        fragment.refreshVoiceCount();
    }
}
