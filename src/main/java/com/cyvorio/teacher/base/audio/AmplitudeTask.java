/*
 * Samples the recorder's peak amplitude every 100 ms while its recording flag is true and sends it
 * to the recorder's handler as a level in the Message's what field.
 */
package com.cyvorio.teacher.base.audio;

import android.os.Message;
import android.os.SystemClock;

class AmplitudeTask implements Runnable {
    final AudioRecorder recorder;

    AmplitudeTask(AudioRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        try {
            while (this.recorder.recording) {
                Message messgae = new Message();
                // scale the amplitude to a level between 0 and 13
                messgae.what = this.recorder.recorder.getMaxAmplitude() * 13 / 32767;
                this.recorder.handler.sendMessage(messgae);
                SystemClock.sleep(100);
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

}
