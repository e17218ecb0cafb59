package com.solvovio.client.module.common;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone into a file (AAC) with MediaRecorder and reports the loudness, in
 * decibels, every 100 ms while it records.
 */
public class AudioRecorder {

    /**
     * Told the loudness of the last interval in decibels (0 for silence, about 90 at most).
     */
    public interface AmplitudeListener {
        void onAmplitudeChanged(double amplitude);
    }

    private static final long INTERVAL_MS = 100;

    private final File file;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private AmplitudeListener amplitudeListener;
    private boolean recording;
    private long startTime;
    private long stopTime;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            if (amplitudeListener != null) {
                int max = recorder.getMaxAmplitude();
                amplitudeListener.onAmplitudeChanged(max > 1 ? 20 * Math.log10(max) : 0);
            }
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public AudioRecorder(File file) {
        this.file = file;
    }

    public void setAmplitudeListener(AmplitudeListener amplitudeListener) {
        this.amplitudeListener = amplitudeListener;
    }

    /**
     * Starts recording into the file; fails when the microphone or the file cannot be opened.
     */
    public void start() throws IOException {
        if (recording) {
            return;
        }
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (RuntimeException | IOException e) {
            recorder.release();
            recorder = null;
            throw new IOException("cannot record: " + e.getMessage(), e);
        }
        recording = true;
        startTime = System.currentTimeMillis();
        handler.postDelayed(poll, INTERVAL_MS);
    }

    /**
     * Stops and closes the file. A recording too short to hold any sound leaves no file.
     */
    public void stop() {
        handler.removeCallbacks(poll);
        if (!recording) {
            return;
        }
        recording = false;
        stopTime = System.currentTimeMillis();
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            file.delete();
        }
        recorder.release();
        recorder = null;
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * Seconds recorded so far (or in all, after stop).
     */
    public int getSeconds() {
        return (int) (((recording ? System.currentTimeMillis() : stopTime) - startTime) / 1000);
    }

    public File getFile() {
        return file;
    }
}
