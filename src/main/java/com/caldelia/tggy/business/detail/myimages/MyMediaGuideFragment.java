/*
 * Shows a guide with two choices: pick images, or bring in a video. Both end by opening
 * MyImagesFragment and finishing the activity. The image choice opens the upload picker for a
 * result. The video path starts when an UploadDoneEvent carries a file path. handleVideo fills the
 * cache file outputFile, either by copying the video or by compressing it on a background thread.
 * upload then sends that file through OssUploader. submitUpload registers the returned URL with
 * the media API. The fields uploading, outputFile and uploadedUrl carry state between these
 * asynchronous steps, which always run in that order.
 */
package com.caldelia.tggy.business.detail.myimages;

import com.business.app.AppContext;
import com.business.util.LoginUtils;
import com.business.network.NetworkClient;
import com.business.network.ResponseCallback;
import com.business.event.BaseEvent;
import com.business.util.ThreadUtils;
import com.business.util.ToastUtils;
import com.business.router.RouteRequest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.business.router.Router;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.event.UploadDoneEvent;
import com.caldelia.tggy.api.ApiManager;
import com.caldelia.tggy.app.BaseFragment;
import com.caldelia.tggy.business.myimages.MyImagesFragment;
import com.caldelia.tggy.business.upload.UploadImageFragment;
import com.caldelia.tggy.business.upload.UploadFileUtils;
import com.caldelia.tggy.business.upload.videocompressor.VideoCompressor;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.enumeration.BooleanFlags;
import com.caldelia.tggy.app.ActivityLauncher;
import com.caldelia.tggy.helper.OssUploader;
import com.caldelia.tggy.net.response.common.UploadResponse;
import com.business.network.RequestError;

import java.io.File;

import kotlin.Triple;

public class MyMediaGuideFragment extends BaseFragment {
    /**
     * Matched in onActivityResult to recognise the return from the image picker started by toPic.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    /**
     * Set when an OSS upload starts and cleared by either failure callback. It is not cleared on
     * success because the screen then finishes.
     */
    private boolean uploading;
    /**
     * Fixed cache file upload.mp4, written by handleVideo and read by upload. Each new video
     * replaces it.
     */
    private File outputFile;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_media_guide;
    }

    private void onBackClick(View view) {
        activity.onBackPressed();
    }

    @OnClick(R.id.skip_pic)
    void toPic() {
        // The second flag passed is the inverse of BooleanFlags.isEnabled(). The result comes back
        // under REQUEST_PICK_IMAGE.
        ActivityLauncher.startFragmentForResult(this, UploadImageFragment.newIntentWithMultiImage(true, !BooleanFlags.isEnabled(), false, 1, AccountManager.getInstance().getUserLevel(), 9), REQUEST_PICK_IMAGE);
    }


    @Override
    public void onEventReceived(BaseEvent event) {
        super.onEventReceived(event);
        if (event instanceof UploadDoneEvent) {
            UploadDoneEvent uploadDoneEvent = (UploadDoneEvent) event;
            // TextUtils.isEmpty also treats null as empty, so an event without a path skips
            // uploading and goes straight to the list.
            if (!TextUtils.isEmpty(uploadDoneEvent.url)) {
                handleVideo(uploadDoneEvent.url, uploadDoneEvent.time);
            } else {
                ActivityLauncher.startFragment(this, MyImagesFragment.newInstance(0));
                finishActivity();
            }
        }
    }

    @OnClick(R.id.skip_video)
    void tovideo() {
        // The route path is empty. Together the flags bring back an existing instance of the
        // target instead of stacking a new one.
        Router.openRoute(this, new RouteRequest(""), 0, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    private void handleVideo(String url, int time) {

        // This loading indicator stays up until a failure branch dismisses it or submitUpload
        // succeeds.
        showLoading(false, false, "视频正在上传");
        outputFile = new File(AppContext.getInstance().getExternalCacheDir(), "upload.mp4");
        // Removes any file left by an earlier video before it is written again.
        if (outputFile.exists()) {
            outputFile.delete();
        }


        File sourceFile = new File(url);
        // 8 * 1024 * 1024 = 8,388,608 bytes, so a 5 MB file is copied unchanged. A missing path or
        // a directory falls through to getVideoInfo.
        if (sourceFile.exists() && !sourceFile.isDirectory() && sourceFile.length() < 8 * 1024 * 1024) {
            //视频长度小于8M的不需要压缩。
            boolean succes = UploadFileUtils.copyFile(sourceFile, outputFile);
            if (succes) {
                upload();
            } else {
                dismissLoading();
                ToastUtils.showToast("上传失败，请重试!");
            }
            return;
        }

        // The three integers are passed, in order, as the last three arguments of compress.
        Triple<Integer, Integer, Integer> videoInfo;
        try {
            videoInfo = UploadFileUtils.getVideoInfo(url);
        } catch (Exception e) {
            dismissLoading();
            ToastUtils.showToast(e.getMessage());
            return;
        }
        String destPath = outputFile.getAbsolutePath();
        Log.e("record", destPath + "1111");
        compressVideo(url, destPath, videoInfo);
    }


    private void compressVideo(String sourcePath, String destPath, Triple<Integer, Integer, Integer> videoInfo) {
        // Compression runs off the main thread. Its outcome is handed back through runOnMainThread
        // because it touches the loading UI.
        ThreadUtils.runInBackground(() -> {
            onVideoCompressed(sourcePath, destPath, videoInfo);
        });
    }

    /**
     * Runs on the background thread. compress returns only when it is done, and its boolean picks
     * the next step.
     */
    private void onVideoCompressed(String sourcePath, String destPath, Triple<Integer, Integer, Integer> videoInfo) {
        boolean compressed = VideoCompressor.getInstance().compress(sourcePath,
                destPath,
                videoInfo.getFirst(),
                videoInfo.getSecond(),
                videoInfo.getThird());
        Log.e("record", compressed + "22222");
        if (compressed) {
            ThreadUtils.runOnMainThread(this::startUpload);
        } else {
            ThreadUtils.runOnMainThread(this::onCompressFailed);
        }
    }


    private void onCompressFailed() {
        dismissLoading();
        ToastUtils.showToast("");
    }

    /**
     * Entry point on the main thread after a successful compression. The copy path calls upload
     * directly.
     */
    private void startUpload() {
        upload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picker leaves the guide; a cancel keeps it open.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            ActivityLauncher.startFragment(this, MyImagesFragment.newInstance(0));
            finishActivity();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setVisibility(View.VISIBLE);
        // The back arrow uses the activity's normal back handling.
        title_bar.setBackClickListener(R.drawable.title_bar_back_black, this::onBackClick);
        title_bar.setCenterText("");
    }

    /**
     * Set by the OSS success callback and read by submitUpload. It links the two asynchronous
     * upload steps.
     */
    String uploadedUrl;

    void upload() {
        // An upload is already running; only drop the extra loading indicator.
        if (uploading) {
            dismissLoading();
            return;
        }
        // Set before the asynchronous call, so a second call made while this one is running hits
        // the guard above.
        uploading = true;

        // Uploads the file at outputFile's path, with the user id turned into a string. Success
        // chains into submitUpload; failure clears the flag.
        OssUploader.getInstance().uploadFile(context, new OssUploader.OssUploadCallback() {
            @Override
            public void onProgress(long total, long progress) {
            }

            @Override
            public void onSuccess(String url) {
                Log.e("record", url + "333333");
                uploadedUrl = url;
                submitUpload();
            }

            @Override
            public void onFailure(String message) {
                uploading = false;
                dismissLoading();
                ToastUtils.showToast("上传失败，请重试!");
            }
        }, LoginUtils.getUserId() + "", outputFile.getPath());
    }

    private void submitUpload() {
        // Second step: sends the stored OSS URL to the media API with fixed numeric arguments. The
        // loading indicator from handleVideo is still showing.
        NetworkClient.enqueue(ApiManager.getInstance().mediaApi.uploadMedia(uploadedUrl, 2, 0, 1), new ResponseCallback<UploadResponse>() {
            @Override
            public void onSuccess(UploadResponse uploadResponse) {
                Log.e("record", uploadResponse.data.toString() + "444444");
                dismissLoading();
                // Ends the same way as a successful image pick.
                ActivityLauncher.startFragment(MyMediaGuideFragment.this, MyImagesFragment.newInstance(0));
                finishActivity();
            }

            @Override
            public Class<UploadResponse> getResponseClass() {
                return UploadResponse.class;
            }

            @Override
            public void onFailure(Throwable t, RequestError errorData) {
                // Clearing the flag means a later upload call is not swallowed by the guard.
                uploading = false;
                ToastUtils.showToast("上传失败，请重试!");
                dismissLoading();
            }
        });
    }


}
