/*
 * Lets the user pick a video, prepares a local copy and uploads it. When the view is created it
 * asks for storage permissions, and a grant opens the system video picker. A picked file under 8
 * MB is copied into the cache, and a larger one is compressed on a background thread. Either way
 * the result enables the OK button and is previewed. OK, or a chosen amount, uploads that file
 * through FileUploader and then registers the returned URL with an API request. A successful
 * response hands the server's file URL back to the activity as its result, and the screen closes.
 * compressedFile, uploading, selectedAmount and uploadedUrl carry state between these steps.
 */
package com.caldelia.tggy.business.upload;

import com.business.app.AppContextHolder;
import com.business.util.AppUtil;
import com.business.util.BackgroundTaskRunner;
import com.business.util.ToastUtil;
import com.business.network.ResponseCallback;
import com.business.network.RequestError;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.dialog.GetPermissionDialogFragment;
import com.caldelia.tggy.app.BaseRequestFragment;
import com.caldelia.tggy.business.dialog.VideoPayDialogFragment;
import com.caldelia.tggy.business.upload.videocompressor.VideoCompressor;
import com.caldelia.tggy.net.response.common.UploadResponse;
import com.caldelia.tggy.upload.FileUploader;
import com.caldelia.tggy.view.widget.GradientButton;
import com.caldelia.tggy.view.widget.SimpleVideoView;

import java.io.File;

import kotlin.Triple;

public final class UploadVideoFragment extends BaseRequestFragment<UploadResponse> implements GetPermissionDialogFragment.PermissionCallback, VideoPayDialogFragment.AmountListener {
    /**
     * Result-intent key under which the uploaded file URL is returned.
     */
    public static final String EXTRA_URL = "url";
    private static final int REQUEST_PICK_VIDEO = 2;
    private static final String EXTRA_TO_ALBUM = "to_album";
    private static final String EXTRA_PRICE = "price";

    /**
     * Read from the required launch extra and sent to the server as 1 or 0.
     */
    private boolean toAlbum;
    /**
     * Blocks a second upload while one is running. It is set in upload and cleared on each failure
     * path and in onResponse.
     */
    private boolean uploading;
    /**
     * 0 when uploading through the OK button, otherwise the amount from the pay dialog.
     */
    private int selectedAmount;

    /**
     * Always upload.mp4 in the external cache directory, reused for every pick and deleted on back
     * press.
     */
    private File compressedFile;

    @BindView(R.id.simple_video_view)
    SimpleVideoView simple_video_view;

    @BindView(R.id.ok_gradient_button)
    GradientButton ok_gradient_button;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.upload_video_fragment;
    }


    /**
     * The album flag is required by onReadArguments, so intents built without it are rejected
     * there.
     */
    public static Intent createIntent(boolean toAlbum) {
        return new Intent().putExtra("fragment_class", UploadVideoFragment.class).putExtra(EXTRA_TO_ALBUM, toAlbum);
    }

    @Override
    protected void onReadArguments(@NonNull Intent intent, @NonNull Bundle arguments) {
        super.onReadArguments(intent, arguments);
        checkRequiredExtras(intent, EXTRA_TO_ALBUM);
        toAlbum = intent.getBooleanExtra(EXTRA_TO_ALBUM, false);
    }

    /**
     * Set by the file uploader's success callback and read by requestUpload.
     */
    String uploadedUrl;

    /**
     * Returns the server's file URL to the calling activity, then closes the screen.
     */
    @Override
    protected void onResponse(@NonNull UploadResponse response) {
        super.onResponse(response);
        ToastUtil.show("上传成功");
        hostActivity.setResult(Activity.RESULT_OK,new Intent().putExtra(EXTRA_URL, response.data.file_url));
        hostActivity.onBackPressed();
        uploading=false;
    }

    @Override
    protected void onError(@NonNull Throwable e) {
        super.onError(e);
        hostActivity.onBackPressed();
    }

    @Override
    public void onAmountSelected(int amount) {
        this.selectedAmount = amount;
        upload();
    }

    /**
     * Only a full grant for this fragment's own tag opens the picker. A denial or any other tag
     * closes the screen.
     */
    @Override
    public void onResult(@NonNull String tag, boolean allGranted) {
        if (UploadVideoFragment.class.getName().equals(tag) && allGranted) {
            startActivityForResult(new Intent(Intent.ACTION_PICK).setType("video/*"), REQUEST_PICK_VIDEO);
            return;
        }
        hostActivity.onBackPressed();

    }

    /**
     * The button is selected only after the copy or compression has succeeded, so taps before the
     * file is ready do nothing.
     */
    @OnClick(R.id.ok_gradient_button)
    void ok_gradient_button() {
        if (ok_gradient_button.isSelected()) {
            selectedAmount = 0;
            upload();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
            case REQUEST_PICK_VIDEO:
                // Cancelling the picker closes the whole screen.
                if (resultCode != Activity.RESULT_OK) {
                    onCancel();
                    return;
                }
                final String path = VideoFileUtil.getPath(hostContext, data);
                if (path == null) {
                    ToastUtil.show("文件获取失败，请选择其他文件");
                    hostActivity.onBackPressed();
                    return;
                }
                // 压缩视频
                compressedFile = new File(AppContextHolder.getApplication().getExternalCacheDir(), "upload.mp4");
                // Removes output from an earlier pick so the copy or compression starts from an
                // empty target.
                if(compressedFile.exists()){
                    compressedFile.delete();
                }
                final File rawFile = new File(path);
                // The info is read here only to reject unreadable videos early, showing the
                // exception message.
                try {
                    VideoFileUtil.getVideoInfo(path);
                } catch (Exception e) {
                    ToastUtil.show(e.getMessage());
                    hostActivity.onBackPressed();
                    return;
                }
                // The limit is 8*1024*1024 = 8,388,608 bytes. A 5 MB file is copied as-is, and a
                // 10 MB file is compressed. A missing path or a directory also falls to the
                // compression branch.
                if(rawFile.exists() && !rawFile.isDirectory() && rawFile.length()<8*1024*1024){
                    // 不需要压缩，直接复制
                    if(VideoFileUtil.copyFile(rawFile,compressedFile)){
                        ok_gradient_button.setSelected(true);
                        simple_video_view.setUpVideoUrl(compressedFile.getAbsolutePath());
                    }else{
                        ToastUtil.show("压缩失败");
                        hostActivity.onBackPressed();
                    }
                }else{
                    // The three values from getVideoInfo are passed straight to the compressor.
                    Triple<Integer, Integer, Integer> params;
                    try {
                        params = VideoFileUtil.getVideoInfo(path);
                    } catch (Exception e) {
                        ToastUtil.show(e.getMessage());
                        hostActivity.onBackPressed();
                        return;
                    }
                    compressVideo(path, compressedFile.getAbsolutePath(), params);
                }
                break;
        }
    }

    /**
     * Needs compressedFile from a prior pick. The remote name is a fresh name plus .mp4. Progress
     * callbacks are ignored.
     */
    void upload() {
        if (uploading) return;
        showLoading(true,true);
        uploading=true;
        FileUploader.getInstance().upload(getContext(), new FileUploader.UploadCallback() {
            @Override
            public void onProgress(long cursize, long totalsize) {

            }

            @Override
            public void onSuccess(String resultUrl) {
                // On success, uploading stays true and the loading state stays up until the
                // follow-up API request finishes.
                uploadedUrl = resultUrl;
                requestUpload();
            }

            @Override
            public void onFailure(String message) {
                uploading=false;
                dismissLoading();
                ToastUtil.show("上传失败");
            }
        }, AppUtil.newFileName() + ".mp4", compressedFile.getPath());
    }

    /**
     * Registers the uploaded URL with the constant 2, the chosen amount and the album flag. On
     * failure, onError closes the screen before the flag is reset.
     */
    private void requestUpload() {
        requestWithLoading(0, ApiRequests.common.uploadFile(uploadedUrl, 2, selectedAmount, toAlbum ? 1 : 0), new ResponseCallback<UploadResponse>() {
            @Override
            public void onFailure(Throwable e, RequestError error) {
                UploadVideoFragment.this.onError(e);
                uploading=false;
                dismissLoading();
            }

            @Override
            public Class<UploadResponse> getResponseClass() {
                return UploadResponse.class;
            }

            @Override
            public void onSuccess(UploadResponse response) {
                UploadVideoFragment.this.onResponse(response);
                dismissLoading();
            }
        });
    }

    /**
     * Detaches the player callbacks and deletes the cached copy before the base back handling
     * runs, so no upload file is left behind.
     */
    @Override
    public boolean onBackPressed() {
        simple_video_view.setVideoAllCallBack(null);
        if(compressedFile!=null && compressedFile.exists()){
            try{
                compressedFile.delete();
            }catch (Exception ignore){

            }
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        // Releases every player before the view is torn down, so playback does not outlive the
        // screen.
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        super.onDestroyView();
    }

    /**
     * Playback pauses and resumes with the fragment lifecycle.
     */
    @Override
    public void onPause() {
        simple_video_view.onVideoPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        simple_video_view.onVideoResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView2.setBackgroundColor(Color.BLACK);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setBackgroundColor(Color.WHITE);
        title_bar.setLeftButton(R.drawable.title_bar_back_black, v -> onTitleBackClick(v));

        // The permission result comes back through onResult, tagged with this class name, which
        // onResult checks.
        GetPermissionDialogFragment.show3(getChildFragmentManager(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, UploadVideoFragment.class.getName(), 4, this);
    }

    private void onTitleBackClick(View v) {
        onCancel();
    }

    private void onCancel() {
        hostActivity.onBackPressed();
    }


    /**
     * Shows a non-cancellable-style loading state with a compression message, then moves the work
     * off the main thread.
     */
    private void compressVideo(String src, String dst,Triple<Integer, Integer, Integer> params) {
        if (loadingDialog != null) {
            loadingDialog.setMessage("正在压缩...");
        }
        showLoading(false, false);
        BackgroundTaskRunner.runInBackground(() -> {
            compressAndUpload(src,dst,params);
        });

    }

    /**
     * Runs on a background thread. The outcome is posted back to the main thread because both
     * handlers touch views.
     */
    private void compressAndUpload(String src, String dst, Triple<Integer, Integer,Integer> params) {

        boolean success = VideoCompressor.getInstance().compressVideo(src, dst,params.getFirst(),params.getSecond(),params.getThird());
        if (success) {
            BackgroundTaskRunner.runOnMainThread(() -> onCompressSucceeded());
        } else {
            BackgroundTaskRunner.runOnMainThread(() -> onCompressFailed());
        }
    }

    /**
     * Ends in the same state as the direct-copy branch: OK enabled and the cached file previewed.
     */
    private void onCompressSucceeded() {
        dismissLoading();
        ok_gradient_button.setSelected(true);
        simple_video_view.setUpVideoUrl(compressedFile.getAbsolutePath());
    }

    /**
     * A failed compression closes the screen instead of allowing a retry.
     */
    private void onCompressFailed() {
        ToastUtil.show("压缩失败");
        dismissLoading();
        hostActivity.onBackPressed();
    }
}
