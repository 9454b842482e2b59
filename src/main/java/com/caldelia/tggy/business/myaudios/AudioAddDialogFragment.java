/*
 * Records a short voice clip in a full-screen dialog and uploads it. setupDialog configures the
 * shared AudioRecorder (a 15-second limit, the save folder and its callbacks) and adds a
 * CaptureButton inside fl_record. A touch listener on fl_record starts recording on press and
 * stops it on release. The recorder's onFinish stores the finished file in audioFile, while the
 * button's recordEnd stores the length in recordSeconds and reveals the reset and OK controls.
 * Tapping OK uploads audioFile, registers the returned URL through uploadAudio, posts
 * AudioAddedEvent and closes the dialog.
 */
package com.caldelia.tggy.business.myaudios;

import android.app.Dialog;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseDialogFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.util.TimeUtils;
import com.caldelia.tggy.util.UploadManager;
import com.caldelia.tggy.activity.ui.myaudios.record.CaptureButton;
import com.caldelia.tggy.activity.ui.myaudios.record.CaptureListener;

import com.business.media.AudioRecorder;
import com.business.media.RecordListener;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public final class AudioAddDialogFragment extends BaseDialogFragment {
    @BindView(R.id.iv_start)
    ImageView ivStart;
    /**
     * Created and added to fl_record in setupDialog rather than bound from the layout, so every
     * handler that uses it depends on setupDialog having run first.
     */
    private CaptureButton captureButton;
    @BindView(R.id.fl_record)
    FrameLayout fl_record;

    @BindView(R.id.iv_reset)
    ImageView ivReset;
    @BindView(R.id.iv_ok)
    ImageView ivOK;

    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_ok)
    TextView tvOK;
    @BindView(R.id.tv_seconds)
    TextView tvSeconds;

    /**
     * 音频文件
     */
    File audioFile;
    /**
     * 录的秒数
     */
    int recordSeconds = 0;

    /**
     * Called while the dialog is set up, so any ongoing playback is halted before recording can
     * begin.
     */
    private void stopPlayback() {
        AccountManager.getInstance().stopPlayback();
    }


    /**
     * 显示对话框
     */
    public static void show(@NonNull FragmentManager fragmentManager) {
        // The class name serves as the fragment tag.
        new AudioAddDialogFragment()
                .show(fragmentManager, AudioAddDialogFragment.class.getName());
    }

    @OnClick(R.id.iv_close)
    void close_view() {
        // Dismisses the dialog and then stops the recorder, so a recording still in progress does
        // not keep running after the dialog closes.
        dismiss();
        AudioRecorder.getInstance(getActivity()).stopRecord();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the capture button and detaches the recorder listener, so the shared recorder
        // stops calling back into this fragment's views once it is destroyed.
        captureButton.release();
        AudioRecorder.getInstance(getActivity()).setRecordListener(null);
    }

    @OnClick(R.id.iv_reset)
    void reset() {
        // Returns the UI to the initial press-to-record state: it hides the capture button and the
        // reset/OK controls and shows the start icon. The recorder is cancelled rather than
        // stopped.
        captureButton.setVisibility(View.GONE);
        captureButton.release();
        ivStart.setVisibility(View.VISIBLE);
        ivOK.setVisibility(View.GONE);
        ivReset.setVisibility(View.GONE);
        tvReset.setVisibility(View.GONE);
        tvOK.setVisibility(View.GONE);
        tvSeconds.setText("长按录音");
        AudioRecorder.getInstance(getActivity()).cancelRecord();
    }

    @OnClick(R.id.iv_ok)
    void upload() {
        // There is nothing to upload until the recorder's onFinish callback has set audioFile.
        if (audioFile == null) {
            return;
        }
        // Shows a loading indicator while the upload runs; the error callback removes it.
        showLoading(false, false);
        UploadManager.getInstance().upload(getContext(), new UploadManager.UploadListener() {
            @Override
            public void onSuccess(String url) {
                // 这里返回成功才给到
                Log.d("http", "链接" + url);
                // The URL is registered with the server only after the file upload succeeds,
                // together with recordSeconds as the clip length.
                uploadAudio(url, recordSeconds);
            }

            @Override
            public void onProgress(long value, long max) {
            }

            @Override
            public void onError(String error) {
                dismissLoading();
                ToastHelper.Toaster.show(context, "上传失败，请重试!");
            }
        }, TimeUtils.timestamp() + ".aac", audioFile.getPath());
    }


    @Override
    protected void setupDialog(@NonNull Dialog dialog) {
        super.setupDialog(dialog);
        stopPlayback();
        // Stretches the dialog window to fill the screen in both directions; this step is skipped
        // when the dialog has no window.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        // Caps recordings at 15 seconds. The same 15 is used in onTimeChanged to turn elapsed
        // seconds into a countdown.
        AudioRecorder.getInstance(getActivity()).setMaxDuration(15);
        // 录音文件保存目录
        final File sdFile = Environment.getExternalStorageDirectory();
        // Recordings are saved in a tggy_audio folder under external storage, which is created on
        // first use.
        File filesDir = new File(sdFile, "tggy_audio");
        if (!filesDir.exists()) {
            filesDir.mkdirs();
        }
        AudioRecorder.getInstance(getActivity()).setSavePath(filesDir.getAbsolutePath());
        AudioRecorder.getInstance(getActivity()).setRecordListener(new RecordListener() {
            @Override
            public void onTimeChanged(int seconds) {
                // The countdown is shown only while the capture button is not idle; with seconds =
                // 4 the label reads 11s.
                if (!captureButton.isIdle()) {
                    tvSeconds.setText((15 - seconds) + "s");
                }
            }

            @Override
            public void onInit() {
            }

            @Override
            public void onRecording() {

            }

            @Override
            public void onFinish(Uri uri, int duration) {
                // The recorder reports the finished file as a Uri, and its path becomes the file
                // that upload sends.
                audioFile = new File(uri.getPath());
                audioFile.exists();
            }

            @Override
            public void onVolumeChanged(int volume) {
            }

            @Override
            public void onTooShort() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRelease() {

            }

            @Override
            public void onStart() {

            }
        });
        // The capture button is 58 dp converted to pixels. It fills fl_record, is centred, and
        // stays hidden until a press.
        captureButton = new CaptureButton(getContext(), DensityUtils.dip2px(context, 58));
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params1.gravity = Gravity.CENTER;
        captureButton.setLayoutParams(params1);
        captureButton.setVisibility(View.GONE);
        // These callbacks drive the dialog's UI states; each one hides or reveals the same set of
        // views that reset() touches.
        captureButton.setCaptureLisenter(new CaptureListener() {
            @Override
            public void recordCancel() {
                // On cancel the layout returns to its initial state, with a tap-to-record prompt,
                // and recordSeconds is cleared.
                captureButton.resetState();
                captureButton.setVisibility(View.GONE);
                ivStart.setVisibility(View.VISIBLE);
                ivOK.setVisibility(View.GONE);
                ivReset.setVisibility(View.GONE);
                tvReset.setVisibility(View.GONE);
                tvOK.setVisibility(View.GONE);
                tvSeconds.setText("点击录制");
                recordSeconds = 0;
            }

            @Override
            public void recordZoom(float zoom) {

            }

            @Override
            public void recordShort(long recordTime) {
                // 录制时间过短，直接停止
                captureButton.release();
                // When the clip is too short, the start layout is restored, the user is warned,
                // the recorder is stopped and recordSeconds goes back to 0.
                captureButton.setVisibility(View.GONE);
                ivStart.setVisibility(View.VISIBLE);
                ivOK.setVisibility(View.GONE);
                ivReset.setVisibility(View.GONE);
                tvReset.setVisibility(View.GONE);
                tvOK.setVisibility(View.GONE);
                tvSeconds.setText("长按录音");
                ToastHelper.Toaster.show(context, "录制时间不能少于3秒");
                AudioRecorder.getInstance(getActivity()).stopRecord();
                recordSeconds = 0;
            }

            @Override
            public void recordEnd(long recordTime) {
                // 这里自己处理结束时间
                int seconds = (int) (recordTime / 1000);
                // Milliseconds are converted to whole seconds by truncation: a recordTime of 7450
                // gives 7, which is shown as 7s and kept for the upload.
                recordSeconds = seconds;
                // Reveals reset and OK, so the user can either retry or upload.
                tvReset.setVisibility(View.VISIBLE);
                ivReset.setVisibility(View.VISIBLE);
                ivOK.setVisibility(View.VISIBLE);
                tvOK.setVisibility(View.VISIBLE);
                tvSeconds.setText(seconds + "s");
                AudioRecorder.getInstance(getActivity()).stopRecord();

            }

            @Override
            public void recordStart() {

            }

            @Override
            public void recordError() {

            }
        });
        fl_record.addView(captureButton);
        // Handles press-and-hold on the whole frame. A press while idle starts both the recorder
        // and the button; a release while recording stops both.
        fl_record.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:


                        Log.d("http", "按下" + captureButton.getState());


                        // A press is ignored unless the button is idle, so pressing again during
                        // or after a recording starts nothing new.
                        if (captureButton.isIdle()) {
                            // 按下开始录音
                            AudioRecorder.getInstance(getActivity()).startRecord();
                            Log.d("http", "按下");
                            captureButton.setVisibility(View.VISIBLE);
                            captureButton.startRecording();

                        }

                        break;

                    case MotionEvent.ACTION_UP:
                        Log.d("http", "抬起" + captureButton.getState());
                        // Only a release that happens during recording stops the recorder and the
                        // button.
                        if (captureButton.isRecording()) {
                            Log.d("http", "抬起");
                            AudioRecorder.getInstance(getActivity()).stopRecord();
                            captureButton.setVisibility(View.VISIBLE);
                            captureButton.stopRecording();
                        }
                        break;
                }

                // Consumes every event. Returning true on ACTION_DOWN is what lets the frame
                // receive the matching ACTION_UP.
                return true;

            }

        });
    }

    /**
     * Registers the uploaded URL and clip length with the server. On success it shows a toast,
     * posts AudioAddedEvent so the list reloads, and closes the dialog.
     */
    void uploadAudio(String url, int second) {
        request(api.audioApi.addAudio(url, "5", second, 0),
                1,
                response -> {
                    ToastHelper.Toaster.show(context, "上传成功");
                    EventBus.getDefault().post(new AudioAddedEvent());
                    dismiss();

                },
                null, null, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.audio_add_dialog_fragment;
    }
}
