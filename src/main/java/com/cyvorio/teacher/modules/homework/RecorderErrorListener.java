/*
 * Resets recording state when the MediaRecorder reports an error. It deselects the record button,
 * hides the tip, releases the wake lock if held, cancels the recording and shows a failure toast.
 * It reaches the fragment through the touch listener that started the recording.
 */
package com.cyvorio.teacher.modules.homework;

import android.media.MediaRecorder;
import android.view.View;
import android.widget.Toast;

import com.cyvorio.teacher.grammar.R;

class RecorderErrorListener implements MediaRecorder.OnErrorListener {

    final RecorderTouchListener touchListener;
    final View view;
    
     RecorderErrorListener(RecorderTouchListener listener, View view){
        this.touchListener = listener;
        this.view = view;
    }
    
     @Override
     public void onError(MediaRecorder mr, int what, int extra) {
         view.setSelected(false);
         touchListener.fragment.tipLayout.setVisibility(View.GONE);
         if (touchListener.fragment.wakeLock.isHeld()) {
             touchListener.fragment.wakeLock.release();
         }
         if (touchListener.fragment.recordPlayer != null) {
             touchListener.fragment.recordPlayer.cancelRecording();
         }
         Toast.makeText(touchListener.fragment.getActivity(), R.string.recoding_fail, Toast.LENGTH_SHORT).show();
     }
 }
