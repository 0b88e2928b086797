/*
 * Records microphone audio to an AMR file in the record directory and reports its length.
 * startRecording builds a fresh MediaRecorder, names the file, starts recording and launches an
 * AmplitudeTask that reads this object's recorder, recording flag and handler. stopRecording or
 * cancelRecording must follow to stop and release the recorder. Clearing the recording flag is
 * what ends the amplitude thread.
 */
package com.cyvorio.teacher.base.audio;

import android.annotation.SuppressLint;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;

import com.cyvorio.teacher.base.util.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class AudioRecorder {
    /**
     * Receives the amplitude level messages sent by AmplitudeTask.
     */
    Handler handler;
    MediaRecorder recorder;
    /**
     * Read by AmplitudeTask on its own thread; set true just before start and cleared on stop,
     * cancel or a failed start.
     */
    boolean recording = false;

    public AudioRecorder(Handler handler) {
        this.handler = handler;
    }

    /**
     * A null outputFile after startRecording means no file is in use.
     */
    private File outputFile = null;
    private String outputPath = null;
    private String fileName = null;
    /**
     * Wall-clock time in ms taken after start; stopRecording subtracts it to get the length.
     */
    private long startTime;

    @SuppressLint("InlinedApi")
    public String startRecording(int duration, String perfix, MediaRecorder.OnInfoListener infoL,
                         MediaRecorder.OnErrorListener errorL) {
        // Cleared first so a failed start returns null rather than the previous file's path.
        outputFile = null;
        try {
            // A recorder left from an earlier call is released before a new one is made.
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            } else {
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            }
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(8000);
            recorder.setAudioEncodingBitRate(64);
            // setMaxDuration takes milliseconds; zero or a negative duration sets no limit.
            if (duration > 0) {
                recorder.setMaxDuration(duration);
            }
            // fileName must be set before getRecordPath, which appends it to the record directory.
            fileName = buildFileName(perfix);
            outputPath = getRecordPath();
            outputFile = new File(outputPath);
            recorder.setOutputFile(outputFile.getAbsolutePath());
            recorder.prepare();
            recording = true;
            recorder.start();
            if (errorL != null) {
                recorder.setOnErrorListener(errorL);
            }
            if (infoL != null) {
                recorder.setOnInfoListener(infoL);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // After an IOException the recorder is released, the flag cleared and outputFile
            // nulled, so the method returns null.
            recording = false;
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            outputFile = null;
        }
        // Started even after a failed start; with recording false, the task's loop exits at once.
        new Thread(new AmplitudeTask(this)).start();
        startTime = new Date().getTime();

        return outputFile != null ? outputFile.getAbsolutePath() : null;
    }

    /**
     * With prefix "rec", time 5000 ms and random 42.7 the result is "rec_5000_42.amr"; the random
     * part runs from 0 to 999.
     */
    public String buildFileName(String perfix) {
        double random = Math.random() * 1000D;
        long curtime = System.currentTimeMillis();
        return perfix + "_" + curtime + "_" + (int) random + ".amr";
    }

    /**
     * Stops the recorder and deletes the partial file; stop errors are swallowed, and recording is
     * cleared either way when a recorder exists.
     */
    public void cancelRecording() {
        if (recorder != null) {
            try {
                recorder.stop();
                recorder.release();
                recorder = null;
                if (outputFile != null && outputFile.exists()
                        && !outputFile.isDirectory()) {
                    outputFile.delete();
                }
            } catch (IllegalStateException localIllegalStateException) {
            } catch (RuntimeException localRuntimeException) {
            }
            recording = false;
        }

    }

    /**
     * Returns 0 when no recorder exists, -1 when the file is missing or empty, else whole seconds
     * since start: started at 1000 ms and stopped at 5600 ms gives 4600 / 1000 = 4.
     */
    public int stopRecording() {
        int result = -1;
        if (recorder != null) {
            recording = false;
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // Stopping right after start leaves no usable file.
                if (outputFile != null && outputFile.isFile()) {
                    outputFile.delete();
                }
            }
            // Released whether or not stop threw.
            recorder.release();
            recorder = null;
            if (outputFile != null && outputFile.exists() && outputFile.isFile()) {
                if (outputFile.length() == 0) {
                    outputFile.delete();
                } else {
                    result = (int) (new Date().getTime() - startTime) / 1000;
                }
            }
        } else {
            result = 0;
        }
        return result;
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * Uses the current fileName, so the path names the latest recording only after buildFileName
     * has run.
     */
    public String getRecordPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(StorageUtils.getRecordDir()).append("/").append(fileName);
        return sb.toString();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (recorder != null) {
            recorder.release();
        }
    }

}
