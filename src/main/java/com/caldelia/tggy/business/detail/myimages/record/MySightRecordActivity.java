/*
 * Builds its layout in code: a full-screen SurfaceView with the capture button near the bottom.
 * The camera opens when the surface is created and is released when it is destroyed. The capture
 * button's callbacks drive recording: recordStart hands the unlocked camera to a new
 * MediaRecorder, and recordEnd stops it and returns the file. Short, cancelled and failed takes go
 * through discardRecording, which stops the recorder and deletes the partial file.
 */
package com.caldelia.tggy.business.detail.myimages.record;

import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.business.util.DensityUtil;
import com.business.util.ToastUtil;
import com.caldelia.tggy.activity.ui.myaudios.record.CaptureButton;
import com.caldelia.tggy.activity.ui.myaudios.record.CaptureListener;

import java.io.File;

/**
 * Records a short video with the back camera while the capture button is held. Extras:
 * "recordSightDir" (the folder for the file) and "maxRecordDuration" (seconds). A finished
 * recording comes back as RESULT_OK with "recordSightUrl" (the file path) and "recordSightTime"
 * (seconds).
 */
public class MySightRecordActivity extends AppCompatActivity implements SurfaceHolder.Callback, CaptureListener {

    private SurfaceView surfaceView;
    private CaptureButton captureButton;
    @Nullable
    private Camera camera;
    @Nullable
    private MediaRecorder recorder;
    @Nullable
    private File outputFile;
    private String recordDir;
    private int maxDurationSeconds;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        recordDir = intent.getStringExtra("recordSightDir");
        if (recordDir == null) {
            // With no folder given, recordings go to the app's cache folder.
            recordDir = getCacheDir().getAbsolutePath();
        }
        // In seconds, 15 when the extra is missing; the button and the recorder both get it in
        // milliseconds, e.g. 15 becomes 15000.
        maxDurationSeconds = intent.getIntExtra("maxRecordDuration", 15);

        FrameLayout root = new FrameLayout(this);
        surfaceView = new SurfaceView(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        captureButton = new CaptureButton(this, DensityUtil.dp2px(80));
        captureButton.setDuration(maxDurationSeconds * 1000);
        captureButton.setCaptureLisenter(this);
        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        buttonParams.bottomMargin = DensityUtil.dp2px(40);
        root.addView(captureButton, buttonParams);
        setContentView(root);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() with no argument opens the first back-facing camera and returns null
            // on a device that has none.
            camera = Camera.open();
            if (camera != null) {
                // Rotates the preview by 90 degrees, matching the orientation hint given to the
                // recorder.
                camera.setDisplayOrientation(90);
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A half-opened camera is released so that camera stays null and recordStart refuses.
            releaseCamera();
            ToastUtil.show("相机打开失败");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseRecorder();
        releaseCamera();
    }

    @Override
    public void recordStart() {
        if (camera == null) {
            // The button is reset at once, since no recording can begin.
            captureButton.resetState();
            return;
        }
        File dir = new File(recordDir);
        dir.mkdirs();
        // The file name is the current time in milliseconds, so each take gets its own file.
        outputFile = new File(dir, System.currentTimeMillis() + ".mp4");
        try {
            // MediaRecorder can only use an unlocked camera; releaseRecorder locks it again
            // afterwards.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            // The sources must be set before the profile, and prepare must come before start;
            // MediaRecorder throws IllegalStateException when this order is broken.
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_LOW));
            recorder.setOrientationHint(90);
            // The recorder also stops on its own at the limit.
            recorder.setMaxDuration(maxDurationSeconds * 1000);
            recorder.setOutputFile(outputFile.getAbsolutePath());
            recorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // A failure at any step stops and releases the recorder and deletes the file.
            discardRecording();
            captureButton.resetState();
            ToastUtil.show("录制失败");
        }
    }

    @Override
    public void recordEnd(long time) {
        // A failed stop or a missing file both count as a failed take, and the partial file is
        // deleted.
        if (!stopRecorder() || outputFile == null) {
            discardRecording();
            ToastUtil.show("录制失败");
            return;
        }
        Intent data = new Intent()
                .putExtra("recordSightUrl", outputFile.getAbsolutePath())
                .putExtra("recordSightTime", (int) (time / 1000));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void recordShort(long time) {
        discardRecording();
        ToastUtil.show("录制时间过短");
    }

    @Override
    public void recordCancel() {
        discardRecording();
    }

    @Override
    public void recordError() {
        discardRecording();
    }

    @Override
    public void recordZoom(float zoom) {
    }

    /**
     * Returns true when a recording was stopped and its file is complete.
     */
    private boolean stopRecorder() {
        if (recorder == null) {
            return false;
        }
        boolean stopped;
        try {
            recorder.stop();
            stopped = true;
        } catch (RuntimeException e) {
            // Stopping right after start leaves no valid file.
            stopped = false;
        }
        // Runs whether or not stop succeeded, so the camera always gets locked back.
        releaseRecorder();
        return stopped;
    }

    private void discardRecording() {
        // The stop result does not matter here; the file is deleted either way.
        stopRecorder();
        if (outputFile != null) {
            outputFile.delete();
            outputFile = null;
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            // After reset and release, the camera is locked back to this activity so its preview
            // can serve the next take.
            recorder.reset();
            recorder.release();
            recorder = null;
            if (camera != null) {
                camera.lock();
            }
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The preview is stopped before the camera is released.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Only the button is released here; surfaceDestroyed has already released the recorder and
        // the camera.
        captureButton.release();
        super.onDestroy();
    }
}
