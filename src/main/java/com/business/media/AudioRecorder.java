/*
 * Records voice from the microphone into a new timestamped file, in the save directory or else the
 * app's files directory. startRecord configures and starts a MediaRecorder and schedules ticker on
 * the main-thread handler; ticker reports progress each second and ends the recording at the
 * maximum duration. stopRecord and cancelRecord both go through release, which cancels the ticker
 * and frees the recorder. A non-null recorder is what marks a recording in progress.
 */
package com.business.media;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;

/**
 * Voice recorder over MediaRecorder (AAC in an ADTS file). While recording it reports the
 * elapsed seconds and the volume once a second, and stops by itself at the maximum duration. A
 * recording shorter than a second is dropped (onTooShort); otherwise the listener gets the file
 * Uri and the duration in seconds.
 */
public final class AudioRecorder {

    private static final String TAG = "AudioRecorder";
    private static final long MIN_DURATION_MS = 1000L;
    private static final long TICK_MS = 1000L;

    private static AudioRecorder instance;

    private final Context context;
    /**
     * Bound to the main looper, so ticker, and the listener calls it makes, run on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private int maxDurationSeconds = 60;
    private String saveDir;
    private RecordListener listener;

    private MediaRecorder recorder;
    private File outputFile;
    private long startTime;
    private int seconds;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) {
                return;
            }
            // Seconds come from the real elapsed time rather than a count of ticks, so late ticks
            // do not drift: 2.7 s in gives 2.
            seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000L);
            RecordListener l = listener;
            if (l != null) {
                l.onRecording();
                l.onTimeChanged(seconds);
                l.onProgress(seconds);
                l.onVolumeChanged(volumeLevel());
            }
            // With the default of 60, the tick that sees 60 seconds calls stopRecord instead of
            // scheduling another tick.
            if (seconds >= maxDurationSeconds) {
                stopRecord();
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    private AudioRecorder(Context context) {
        // Keeps the application context when there is one, so the singleton does not hold on to
        // the caller's context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AudioRecorder getInstance(Context context) {
        if (instance == null) {
            instance = new AudioRecorder(context);
        }
        return instance;
    }

    public void setMaxDuration(int seconds) {
        maxDurationSeconds = seconds;
    }

    public void setSavePath(String dir) {
        saveDir = dir;
    }

    public void setOutputDir(String dir) {
        saveDir = dir;
    }

    public void setRecordListener(RecordListener listener) {
        this.listener = listener;
    }

    public void startRecord() {
        // One recording at a time; a call while recording does nothing.
        if (recorder != null) {
            return;
        }
        File dir = saveDir != null ? new File(saveDir) : context.getFilesDir();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        outputFile = new File(dir, "audio_" + System.currentTimeMillis() + ".aac");
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            // MediaRecorder needs the source, then the output format, then the encoder settings,
            // and prepare before start; these calls follow that order.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioChannels(1);
            mediaRecorder.setAudioSamplingRate(16000);
            mediaRecorder.setAudioEncodingBitRate(64000);
            mediaRecorder.setOutputFile(outputFile.getAbsolutePath());
            mediaRecorder.prepare();
            if (listener != null) {
                listener.onInit();
            }
            mediaRecorder.start();
        } catch (Exception e) {
            Log.w(TAG, "cannot start recording", e);
            mediaRecorder.release();
            outputFile.delete();
            outputFile = null;
            if (listener != null) {
                listener.onCancel();
                listener.onRecordCancel();
            }
            return;
        }
        // recorder is set only after start succeeds, so a failed start leaves no recording in
        // progress and startRecord can be called again.
        recorder = mediaRecorder;
        startTime = SystemClock.elapsedRealtime();
        seconds = 0;
        if (listener != null) {
            listener.onStart();
            listener.onRecordStart();
        }
        handler.postDelayed(ticker, TICK_MS);
    }

    /** Ends the recording and hands over the file, or reports it too short. */
    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        // Measured before release, so the time spent stopping is not counted.
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        boolean saved = release();
        File file = outputFile;
        outputFile = null;
        RecordListener l = listener;
        // A recording whose stop failed is reported as too short as well; for example, 800 ms
        // elapsed drops the file.
        if (!saved || elapsed < MIN_DURATION_MS) {
            if (file != null) {
                file.delete();
            }
            if (l != null) {
                l.onTooShort();
                l.onRecordStop();
                l.onRelease();
            }
            return;
        }
        // Rounds to whole seconds and clamps to 1..maxDurationSeconds: 1499 ms gives 1, 59600 ms
        // gives 60, and 61200 ms with a 60-second maximum gives 60.
        int duration = (int) Math.min(maxDurationSeconds, Math.max(1L, Math.round(elapsed / 1000d)));
        if (l != null) {
            Uri uri = Uri.fromFile(file);
            l.onFinish(uri, duration);
            l.recordEnd(uri, duration);
            l.onRecordStop();
            l.onRelease();
        }
    }

    /** Ends the recording and deletes the file. */
    public void cancelRecord() {
        if (recorder == null) {
            return;
        }
        // Whether stop succeeded does not matter here, since the file is deleted either way.
        release();
        if (outputFile != null) {
            outputFile.delete();
            outputFile = null;
        }
        if (listener != null) {
            listener.onCancel();
            listener.onRecordCancel();
            listener.onRelease();
        }
    }

    /** Stops and releases the recorder; false when stop failed (nothing usable was written). */
    private boolean release() {
        // Removes the pending tick first, so no report arrives for a recording that has ended.
        handler.removeCallbacks(ticker);
        boolean ok = true;
        try {
            // MediaRecorder.stop throws a RuntimeException when nothing valid was recorded, for
            // example right after start.
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        recorder.release();
        recorder = null;
        return ok;
    }

    /** Volume level 0..9 from the peak amplitude since the last call. */
    private int volumeLevel() {
        try {
            int amplitude = recorder.getMaxAmplitude();
            // getMaxAmplitude returns up to 32767, so this maps into 0..9: 16384 gives 5 and 32767
            // gives 9.
            return Math.min(9, amplitude * 10 / 32768);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
