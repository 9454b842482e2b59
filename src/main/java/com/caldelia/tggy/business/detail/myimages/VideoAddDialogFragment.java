/*
 * Full-screen dialog that offers two ways to add a video: record one or pick one from the album.
 * Recording first asks for permissions through GetPermissionDialogFragment. Its callback,
 * startRecord, launches MySightRecordActivity for a result. When recording succeeds, the path and
 * time are posted as an UploadDoneEvent, which has the fields MyMediaGuideFragment.onEventReceived
 * reads, and the dialog closes. The album choice opens a route and closes the dialog at once.
 */
package com.caldelia.tggy.business.detail.myimages;

import com.business.router.RouteRequest;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.OnClick;

import com.business.router.Router;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.event.UploadDoneEvent;
import com.caldelia.tggy.activity.dialog.GetPermissionDialogFragment;
import com.caldelia.tggy.app.BaseDialogFragment;
import com.caldelia.tggy.business.detail.myimages.record.MySightRecordActivity;

import io.rong.common.FileUtils;

import java.io.File;

public final class VideoAddDialogFragment extends BaseDialogFragment {

    /**
     * Request code tying the recorder's result to onActivityResult.
     */
    private static final int REQUEST_RECORD_VIDEO = 0x1;

    /**
     * Camera, microphone and storage access, all requested together before recording.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};


    /**
     * Permission callback. The key is ignored, and on denial nothing happens, so the dialog stays
     * open.
     */
    private void startRecord(String key, boolean permissionGranted) {
        if (permissionGranted) {
            File saveDir = new File(FileUtils.getMediaDownloadDir(context, "video"));
            // mkdirs returns false when the folder already exists; that result is not checked.
            saveDir.mkdirs();
            Intent intent = new Intent(context, MySightRecordActivity.class);
            intent.putExtra("recordSightDir", saveDir.getAbsolutePath());
            // The recorder reads the folder and the limit of 15 from these extras.
            intent.putExtra("maxRecordDuration", 15);
            // Sending the request through the activity with this fragment delivers the result to
            // this fragment's onActivityResult.
            getBaseActivity().startActivityFromFragment(this, intent, REQUEST_RECORD_VIDEO);
        }
    }

    public static void show(@NonNull FragmentManager supportFragmentManager) {
        // The class name is used as the fragment tag.
        new VideoAddDialogFragment().show(supportFragmentManager, VideoAddDialogFragment.class.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_add_dialog_fragment;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void configureDialog(@NonNull Dialog dialog) {
        super.configureDialog(dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Both dimensions are set to MATCH_PARENT so the dialog window fills the screen.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    @OnClick(R.id.cancel)
    void cancel() {
        dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold. A missing time extra becomes 0. A missing path yields a
        // null URL, which the guide treats as empty.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_RECORD_VIDEO && data != null) {
            String recordSightUrl = data.getStringExtra("recordSightUrl");
            int recordSightTime = data.getIntExtra("recordSightTime", 0);
            postEvent(new UploadDoneEvent(true, recordSightUrl, recordSightTime));
            dismiss();
        }
    }

    @OnClick(R.id.select_ablum)
    void toAblum() {
        // The dialog closes right after the route opens, without waiting for any result.
        Router.openRoute(this, new RouteRequest("/yueniao/MultiVideoActivity"), 0, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        dismiss();
    }

    @OnClick(R.id.select_record)
    void toVideo() {
        // startRecord receives the permission outcome.
        GetPermissionDialogFragment.show3(getChildFragmentManager(), permissions, "RongSlightPlugin", 6, this::startRecord);
    }
}
