/*
 * Error listener handed to the voice recorder; its onError does nothing, so errors reported
 * through it are dropped here.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.media.MediaRecorder;

class RecordErrorListener implements MediaRecorder.OnErrorListener {

    final VoiceRecordTouchListener owner;

    RecordErrorListener(VoiceRecordTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {

    }
}
