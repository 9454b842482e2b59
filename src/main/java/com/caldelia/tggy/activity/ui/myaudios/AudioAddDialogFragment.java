/*
 * A full-screen dialog that records a short voice clip while the user holds a touch area, then
 * uploads it and registers it with the server. configureDialog sets up the shared AudioRecorder
 * (15-second cap, output folder under app files, listener) and adds a hidden CaptureButton to
 * fl_record. Touches on fl_record drive the recorder and the button together. The button's
 * callbacks switch the start, reset and OK icons and the seconds label, while the recorder's
 * recordEnd stores the output file. Tapping OK uploads that file with FileUploader, then calls
 * addAudio with the returned url and the recorded seconds.
 */
package com.caldelia.tggy.activity.ui.myaudios;

import com.business.util.DensityUtil;
import com.business.util.ToastUtil;
import com.business.media.AudioRecorder;
import com.business.media.RecordListener;
import com.business.network.ResponseCallback;
import com.business.network.RequestError;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.net.Uri;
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

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.myaudios.record.CaptureButton;
import com.caldelia.tggy.activity.ui.myaudios.record.CaptureListener;
import com.caldelia.tggy.app.BaseDialogFragment;
import com.caldelia.tggy.permission.PermissionUtils;
import com.caldelia.tggy.upload.FileUploader;
import com.caldelia.tggy.net.response.common.UploadResponse;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.UUID;

public final class AudioAddDialogFragment extends BaseDialogFragment {
	
	/**
	 * Set only by the recorder's recordEnd callback. It stays null until a recording has finished,
	 * and upload does nothing while it is null.
	 */
	private File recordFile;
	
	public static void show(@NonNull FragmentManager manager) {
		new AudioAddDialogFragment().show(manager, AudioAddDialogFragment.class.getName());
	}
	
	@BindView(R.id.fl_record)
	FrameLayout fl_record;
	@BindView(R.id.iv_start)
	ImageView ivStart;
	@BindView(R.id.iv_reset)
	ImageView ivReset;
	@BindView(R.id.iv_ok)
	ImageView ivOK;
	@BindView(R.id.tv_seconds)
	TextView tvSeconds;
	
	/**
	 * Whole seconds of the last finished take. It comes from the button's recordEnd time in
	 * milliseconds and is set back to 0 after a short or cancelled take.
	 */
	private int recordSeconds = 0;
	
	/**
	 * Created in configureDialog. The touch handler, reset and onDestroy all use it without a null
	 * check, so they rely on configureDialog having run first.
	 */
	private CaptureButton captureButton;
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void configureDialog(@NonNull Dialog dialog) {
		super.configureDialog(dialog);
		Window window = dialog.getWindow();
		if (window != null) {
			WindowManager.LayoutParams params = window.getAttributes();
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.height = ViewGroup.LayoutParams.MATCH_PARENT;
			window.setAttributes(params);
		}
		
		//设置音频的最大录制时间
		AudioRecorder.getInstance(getHostContext()).setMaxDuration(15);
		
		// The folder is created if it is absent, before it is handed to the recorder as its output
		// directory.
		File tggy_audio = new File(hostContext.getFilesDir(), "tggy_audio");
		if (!tggy_audio.exists()) {
			tggy_audio.mkdirs();
		}
		AudioRecorder.getInstance(getHostContext()).setOutputDir(tggy_audio.getAbsolutePath());
		
		AudioRecorder.getInstance(getHostContext()).setRecordListener(new RecordListener() {
			@Override
			public void onProgress(int recordSeconds) {
				// Shows a countdown from the 15-second cap: with 4 seconds elapsed the label reads
				// 11s. The parameter shadows the field recordSeconds, which is not changed here.
				// The label is skipped while the button is idle, so the idle prompt is not
				// overwritten.
				if (!captureButton.isIdle()) {
					tvSeconds.setText(15 - recordSeconds + "s");
				}
			}
			
			@Override
			public void recordEnd(Uri uri, int duration) {
				recordFile = new File(uri.getPath());
			}
			
			@Override
			public void onRecordReset() {
			
			}
			
			@Override
			public void onRecordStart() {
			
			}
			
			@Override
			public void onVolumeChanged(int volume) {
			
			}
			
			@Override
			public void onRecordResume() {
			
			}
			
			@Override
			public void onRecordPause() {
			
			}
			
			@Override
			public void onRecordStop() {
			}
			
			@Override
			public void onRecordCancel() {
			
			}
			
		});
		
		// The button fills fl_record, centred, and starts hidden. It becomes visible only when a
		// press begins recording.
		captureButton = new CaptureButton(getContext(), DensityUtil.dp2px(65.0F));
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		captureButton.setLayoutParams(layoutParams);
		captureButton.setVisibility(View.GONE);
		
		captureButton.setCaptureLisenter(new CaptureListener() {
			@Override
			public void recordShort(long recordedTime) {
				captureButton.resetButton();
				captureButton.setVisibility(View.GONE);
				ivStart.setVisibility(View.VISIBLE);
				ivOK.setVisibility(View.GONE);
				ivReset.setVisibility(View.GONE);
				tvSeconds.setText("长按录音");
				ToastUtil.show("录制时间不能少于3秒");
				AudioRecorder.getInstance(getHostContext()).stopRecord();
				recordSeconds = 0;
				
			}
			
			@Override
			public void recordCancel() {
				captureButton.setIdle();
				captureButton.setVisibility(View.GONE);
				ivStart.setVisibility(View.VISIBLE);
				ivOK.setVisibility(View.GONE);
				ivReset.setVisibility(View.GONE);
				tvSeconds.setText("点击录制");
				recordSeconds = 0;
			}
			
			@Override
			public void recordZoom(float zoom) {
			}
			
			@Override
			public void recordEnd(long time) {
				// Integer division truncates, so 7400 ms becomes 7 seconds.
				recordSeconds = (int) (time / 1000);
				ivReset.setVisibility(View.VISIBLE);
				ivOK.setVisibility(View.VISIBLE);
				tvSeconds.setText((recordSeconds) + "s");
				AudioRecorder.getInstance(getHostContext()).stopRecord();
			}
			
			@Override
			public void recordStop() {
			
			}
			
			@Override
			public void recordStart() {

			}
			
		});
		
		fl_record.addView(captureButton);
		
		//长按录制
		fl_record.setOnTouchListener((v, event) -> handleRecordTouch(v, event));
	}
	
	/**
	 * ACTION_DOWN starts a take only when the button is idle, and ACTION_UP stops it only while
	 * recording. Other actions, such as ACTION_CANCEL, are ignored. The method always returns true
	 * so that fl_record keeps receiving the rest of the gesture after ACTION_DOWN.
	 */
	private boolean handleRecordTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				Log.d("http", "按下" + captureButton.getState());
				//开启录音
				if (captureButton.isIdle()) {
					AudioRecorder.getInstance(getHostContext()).startRecord();
					Log.d("http", "按下");
					captureButton.setVisibility(View.VISIBLE);
					captureButton.beginRecord();
				}
			}
			break;
			case MotionEvent.ACTION_UP: {
				Log.d("http", "抬起" + captureButton.getState());
				if (captureButton.isRecording()) {
					Log.d("http", "抬起");
					AudioRecorder.getInstance(getHostContext()).stopRecord();
					captureButton.setVisibility(View.VISIBLE);
					//完成
					captureButton.stopRecording();
				}
			}
			break;
		}
		return true;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The check runs on every resume, so if either permission is missing the dialog closes as
		// soon as it comes back to the foreground.
		if (!PermissionUtils.hasPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
			dismissAllowingStateLoss();
		}
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.audio_add_dialog_fragment;
	}
	
	@OnClick(R.id.close_view)
	void close_view() {
		dismiss();
		AudioRecorder.getInstance(getHostContext()).stopRecord();
	}
	
	void uploadAudio(String url, int recordSeconds) {
		// On success the server message is shown and AudioListRefreshEvent is posted so the list
		// can reload, then the dialog closes. onError does nothing here.
		requestWithLoading(1, eventBus.userAudio.addAudio(url, 5, recordSeconds, 0), new ResponseCallback<UploadResponse>() {
			@Override
			public void onSuccess(UploadResponse data) {
				ToastUtil.show(data.msg);
				//刷新页面
				EventBus.getDefault().post(new AudioListRefreshEvent());
				dismiss();
			}
			
			@Override
			public Class<UploadResponse> getResponseClass() {
				return UploadResponse.class;
			}
			
			@Override
			public void onError(Throwable e, RequestError error) {
			}
		});
	}
	
	@OnClick(R.id.iv_ok)
	void upload() {
		// Without a finished recording, tapping OK is ignored.
		if (recordFile == null) {
			return;
		}
		// Loading stays visible through the file upload. onFailure hides it, and onSuccess moves
		// straight on to uploadAudio. The remote name is a random UUID with an .aac suffix.
		showLoading();
		FileUploader.getInstance().upload(getContext(), new FileUploader.UploadCallback() {
			@Override
			public void onSuccess(String url) {
				Log.d("http", "链接" + url);
				uploadAudio(url, recordSeconds);
			}
			
			@Override
			public void onProgress(long total, long progress) {
			
			}
			
			@Override
			public void onFailure(String msg) {
				dismissLoading();
				ToastUtil.show("上传失败，请重试!");
			}
		}, UUID.randomUUID()+".aac", recordFile.getPath());
	}
	
	@OnClick(R.id.iv_reset)
	void reset() {
		captureButton.setVisibility(View.GONE);
		captureButton.resetButton();
		ivStart.setVisibility(View.VISIBLE);
		ivOK.setVisibility(View.GONE);
		ivReset.setVisibility(View.GONE);
		tvSeconds.setText("长按录音");
		AudioRecorder.getInstance(getHostContext()).cancelRecord();
	}
	
	@Override
	public void onDestroy() {
		// The recorder is a shared instance whose listener refers to this dialog's views, so the
		// listener is cleared before the fragment goes away.
		super.onDestroy();
		captureButton.resetButton();
		AudioRecorder.getInstance(getHostContext()).setRecordListener(null);
	}
}
