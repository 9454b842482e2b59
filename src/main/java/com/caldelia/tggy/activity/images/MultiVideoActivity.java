/*
 * Screen for picking one video from VideoLoader's results and uploading it. Confirm runs
 * prepareUpload, which writes the chosen video to upload.mp4 in the external cache directory.
 * Files under 8 MiB are copied as is; larger ones are compressed on a background thread using the
 * three values from VideoFileUtils.getVideoInfo. uploadToOss then sends that file through
 * OssUploadHelper, and submitUpload registers the returned URL through commonApi.uploadMedia.
 * Success posts UploadDoneEvent(true) and finishes, while the uploading flag stops a second
 * OssUploadHelper upload until a failure resets it.
 */
package com.caldelia.tggy.activity.images;

import com.business.app.AppContext;
import com.business.util.DpUtils;
import com.business.util.LoginUtils;
import com.business.util.ThreadUtils;
import com.business.util.ToastUtils;
import com.business.network.RequestHelper;
import com.business.network.ResponseCallback;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.caldelia.tggy.R;
import com.caldelia.tggy.api.ApiManager;
import com.caldelia.tggy.activity.event.UploadDoneEvent;
import com.caldelia.tggy.activity.ui.activity.BaseActivity;
import com.caldelia.tggy.business.upload.VideoFileUtils;
import com.caldelia.tggy.business.upload.videocompressor.VideoCompressor;
import com.caldelia.tggy.net.response.common.UploadResponse;
import com.caldelia.tggy.oss.OssUploadHelper;
import com.caldelia.tggy.view.GridSpacingItemDecoration;
import com.caldelia.tggy.view.widget.TitleBar;
import com.business.network.RequestError;

import java.io.File;
import java.util.List;

import kotlin.Triple;

@Route(path = "/yueniao/MultiVideoActivity")
public class MultiVideoActivity extends BaseActivity implements MultiVideoAdapter.SelectionListener {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private MultiVideoAdapter adapter;

    private void onConfirm(View view) {
       prepareUpload();
    }
    /**
     * Cap shown in the title and passed to MultiVideoAdapter.
     */
    int maxCount = 1;
    private void onBack(View view) {
        finish();
    }

    /**
     * Set by the OssUploadHelper success callback before submitUpload reads it.
     */
    String videoUrl;

    private void loadVideos() {
        titleBar.setLeftButton(R.drawable.title_bar_back_black, this::onBack);
        titleBar.setRightButton("完成", this::onConfirm);
        titleBar.setCenterText("选择视频(0/" + maxCount + ")");
        VideoLoader.getInstance().load(new VideoLoader.VideoLoadCallback() {
            @Override
            public void onFailed() {
                ToastUtils.showWithContext(MultiVideoActivity.this, "相册内未检索到5～15秒时长的视频");
                finish();
            }

            @Override
            public void onLoaded(List<Image> images) {
                // Each load builds a new adapter, so a reload from onNewIntent drops the earlier
                // selection.
                adapter = new MultiVideoAdapter(images, MultiVideoActivity.this::onSelectionChanged, maxCount, MultiVideoActivity.this);
                recyclerView.setLayoutManager(new GridLayoutManager(MultiVideoActivity.this, 3));
                int spaceInPixel = DpUtils.dpToPx(5f);
                // Keeps repeated loads from stacking the spacing decoration.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(spaceInPixel, spaceInPixel));
                }
                recyclerView.setAdapter(adapter);
            }
        });
    }

    @Override
    public void onSelectionChanged(int currents) {
        titleBar.setCenterText("选择视频(" + currents + "/" + maxCount + ")");
    }

    @Override
    protected void initData() {
        super.initData();
        loadVideos();
    }
    File outputFile;
    private void prepareUpload() {
        showLoading(false, false, "视频正在上传");
        String videoPath = "";
        // Keeps the last selected path. If nothing is selected, videoPath stays empty and the
        // method hides loading and returns.
        for (Image item : adapter.takeSelectedImages()) {
            videoPath = item.path;
        }
        if (TextUtils.isEmpty(videoPath)) {
            hideLoading();
            return;
        }

        // A fixed file name is reused for every upload, so any leftover file from an earlier
        // attempt is deleted before the copy or compression writes it again.
        outputFile = new File(AppContext.getContext().getExternalCacheDir(), "upload.mp4");
        if (outputFile.exists()) {
            outputFile.delete();

        }
        File targetFile = new File(videoPath);

        try {
            VideoFileUtils.getVideoInfo(videoPath);
        } catch (Exception e) {
            hideLoading();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        //小于8M直接传oss
        if (!(!targetFile.exists() || targetFile.isDirectory() || targetFile.length() >= (8 << 20))) {
            // copyFile reports success as a boolean, so on false the spinner is hidden and the
            // user is asked to retry.
            if (VideoFileUtils.copyFile(targetFile, outputFile)) {
                uploadToOss();
            } else {
                hideLoading();
                ToastUtils.show("上传失败，请重试!");
            }
        } else {
            Triple<Integer, Integer, Integer> wh;
            try {
                // getVideoInfo throws on an unreadable file, and its message is shown as the
                // toast.
                wh = VideoFileUtils.getVideoInfo(videoPath);
            } catch (Exception e) {
                hideLoading();
                ToastUtils.show(e.getMessage());
                return;
            }
            compressVideoAsync(videoPath, outputFile.getAbsolutePath(), wh);
        }
    }

    private void compressVideoAsync(String videoPath, String outputPath, Triple<Integer, Integer, Integer> wh) {
        // Compression runs off the main thread. Its result callbacks are posted back through
        // runOnMain because they touch the loading UI.
        ThreadUtils.runOnBackground(() -> compressVideo(videoPath, outputPath, wh));
    }

    private void compressVideo(String videoPath, String outputPath, Triple<Integer, Integer, Integer> wh) {
        if (VideoCompressor.getInstance().compress(videoPath, outputPath, wh.getFirst(), wh.getSecond(), wh.getThird())) {
            ThreadUtils.runOnMain(this::onCompressSuccess);
        } else {
            ThreadUtils.runOnMain(this::onCompressFailed);
        }
    }

    private void onCompressFailed() {
        hideLoading();
        ToastUtils.show("压缩失败");
    }
    boolean uploading;
    private void onCompressSuccess() {
        uploadToOss();
    }

    void uploadToOss() {
        // A request made while an upload is already in progress only hides loading and returns.
        if(uploading){
            hideLoading();
            return;
        }
        uploading = true;
        // Uploads outputFile, which prepareUpload must set first, under a key made from the user
        // id plus ".mp4".
        OssUploadHelper.getInstance().upload(this, new OssUploadHelper.OssUploadCallback() {

            @Override
            public void onSuccess(String url) {
                videoUrl = url;
                submitUpload();
            }

            @Override
            public void onFailure(String s) {
                // The flag reset and the UI calls are posted to the main thread.
                ThreadUtils.runOnMain(() -> {
                    uploading = false;
                    hideLoading();
                    ToastUtils.show("上传失败，请重试!");
                });
            }


            @Override
            public void onProgress(long currentSize, long totalSize) {

            }
        }, LoginUtils.getUserId() + ".mp4", outputFile.getPath());
    }

    private void submitUpload(){
        // Sends videoUrl with fixed arguments and treats any response as success.
        RequestHelper.enqueue(ApiManager.getInstance().commonApi.uploadMedia(videoUrl, 2, 0, 1), new ResponseCallback<UploadResponse>() {
            @Override
            public void onSuccess(UploadResponse response) {
                hideLoading();
                // Lets subscribers know the upload completed before this screen closes.
                postEvent(new UploadDoneEvent(true));
                finish();
            }

            @Override
            public void onFailure(Throwable error, RequestError errorData) {
                // Clearing the flag lets the user press confirm again to retry.
                uploading = false;
                ToastUtils.show("上传失败，请重试!");
                hideLoading();
            }

            @Override
            public Class<UploadResponse> getResponseClass() {
                return UploadResponse.class;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Reuses MultiMediaActivity's layout, which supplies the title_bar and recycler_view ids
        // bound here.
        return R.layout.activity_multi_image;

    }

    @Override
    public String getPageId() {
        return "18";
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (adapter != null) {
            // 清除条目的选中状态
            adapter.takeSelectedImages();

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads the grid; the decoration guard in loadVideos prevents duplicate spacing.
        loadVideos();
    }
}
