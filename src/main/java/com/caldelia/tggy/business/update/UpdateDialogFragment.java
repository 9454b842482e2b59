/*
 * Shows a non-cancelable app-update dialog built from a CheckUpdateResponse passed in its
 * arguments; need_update 1 or 2 decides whether the close button shows and whether leaving also
 * logs the account out. Tapping ok installs an existing update.apk from the app's external files
 * dir, or otherwise enqueues that file with DownloadManager and stores downloadId. While the
 * fragment lives, UpdateReceiver listens for download-complete broadcasts and a content observer
 * refreshes the progress bar. The receiver posts a DownloadCompleteEvent; handleMainEvent keeps
 * its intent in completeIntent and calls installApk, which proceeds only when that intent's id
 * equals downloadId.
 */
package com.caldelia.tggy.business.update;

import com.business.app.AppContextHolder;
import com.business.util.AppUtil;
import com.business.util.ClipboardUtil;
import com.business.util.ToastUtil;
import com.business.event.BaseEvent;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.dialog.GetPermissionDialogFragment;
import com.caldelia.tggy.app.BaseDialogFragment;
import com.caldelia.tggy.util.StringUtil;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.net.response.common.CheckUpdateResponse;

import im.delight.android.webview.AdvancedWebView;

import java.io.File;

public final class UpdateDialogFragment extends BaseDialogFragment implements GetPermissionDialogFragment.PermissionCallback{
    /**
     * Bundle key under which showUpdateDialog stores the response and readArguments reads it back.
     */
    private static final String responseKey = "check_update_response";

    @BindView(R.id.message_text_view)
    TextView message_text_view;

    @BindView(R.id.ok_text_view)
    TextView ok_text_view;

    @BindView(R.id.cancel_text_view)
    ImageView cancel_text_view;

    @BindView(R.id.download_view)
    View download_view;

    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;

    @BindView(R.id.progress_text_view)
    TextView progress_text_view;

    @BindView(R.id.ll_download)
    LinearLayout ll_download;

    /**
     * Zero means nothing has been enqueued yet; dismiss uses that to skip the remove call, and
     * installApk compares broadcast ids against this value.
     */
    private long downloadId;
    /**
     * One instance is registered in onCreate and the same instance is unregistered in onDestroy,
     * which unregistering requires.
     */
    private final UpdateReceiver receiver = new UpdateReceiver();
    private CheckUpdateResponse response;
    /**
     * The latest download-complete intent, set by handleMainEvent and checked by installApk before
     * it installs anything.
     */
    private Intent completeIntent;

    /**
     * The response travels as a Serializable argument, so the framework keeps it with the fragment
     * and readArguments can restore it after recreation.
     */
    public static void showUpdateDialog(@NonNull FragmentManager manager, @NonNull CheckUpdateResponse response) {
        UpdateDialogFragment instance = new UpdateDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(responseKey, response);
        instance.setArguments(arguments);
        instance.show(manager, UpdateDialogFragment.class.getName());
    }

    /**
     * Uses the same path as startDownload and installApk; it runs from configureDialog, so a
     * leftover file is removed and ok takes the download branch until a new download is written.
     */
    private void deleteOldApk() {
        File targetFile = new File(hostContext.getExternalFilesDir(null), "update.apk");
        if (targetFile.exists()) {
            targetFile.delete();
        }
    }

    /**
     * need_update 1 only closes the dialog, 2 also logs out, and any other value ignores the tap.
     */
    @OnClick(R.id.cancel_text_view)
    void cancel_text_view() {
        switch (response.data.need_update) {
            case 1:
                dismiss();
                break;
            case 2:
                dismiss();
                AccountManager.getInstance().logout();
                break;
        }
    }

    /**
     * Opens download_url in a browser and swallows any failure so the dialog still closes; 2 also
     * logs out, and other values leave the dialog open.
     */
    @OnClick(R.id.web_text_view)
    void web_text_view() {
        switch (response.data.need_update) {
            case 1:
                try {
                    AdvancedWebView.Browsers.openUrl(hostActivity, response.data.download_url);
                } catch (Exception ignored) {
                }
                dismiss();
                break;
            case 2:
                try {
                    AdvancedWebView.Browsers.openUrl(hostActivity, response.data.download_url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismiss();
                AccountManager.getInstance().logout();
                break;
        }
    }

    /**
     * DownloadManager.remove stops the enqueued download if it is still running and deletes its
     * file, whether partial or complete.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (downloadId != 0) {
            ClipboardUtil.getDownloadManager().remove(downloadId);
        }
    }

    /**
     * Checks the same update.apk path that startDownload writes to: an existing file goes to the
     * install path, and a missing one starts a download.
     */
    @OnClick(R.id.ok_text_view)
    void ok_text_view() {
        File targetFile = new File(hostContext.getExternalFilesDir(null), "update.apk");
        if (targetFile.exists()) {
            requestInstallPermission();
        } else {
            startDownload();
        }
    }

    private void startDownload() {
        // Disabling ok blocks a second enqueue while this download runs; requestInstallPermission
        // enables it again.
        ok_text_view.setEnabled(false);
        download_view.setVisibility(View.VISIBLE);
        ll_download.setVisibility(View.GONE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(response.data.download_url));
        request.setTitle(hostContext.getString(R.string.app_name));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Writes to update.apk in the app's external files dir, the file that ok_text_view and
        // deleteOldApk check, and keeps the system notification after completion.
        request.setDestinationInExternalFilesDir(hostContext, null, "update.apk");
        request.setMimeType("application/vnd.android.package-archive");
        downloadId = ClipboardUtil.getDownloadManager().enqueue(request);
    }

    private void requestInstallPermission() {
        ok_text_view.setEnabled(true);
        if (AppUtil.needsInstallPermission()) {
            // The request is tagged with this class name, which onResult matches before
            // installing.
            GetPermissionDialogFragment.show3(
                    getChildFragmentManager(),
                    new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES},
                    UpdateDialogFragment.class.getName(),
                    5,
                    this
            );
        } else {
            installApk();
        }
    }

    @Override
    public void onResult(@NonNull String tag, boolean granted) {
        // Results with another tag are ignored, and a denial does nothing.
        if (UpdateDialogFragment.class.getName().equals(tag)) {
            if (granted) {
                installApk();
            }
        }
    }

    private void installApk() {
        // Install only proceeds for a stored download-complete broadcast whose id matches the
        // download this dialog enqueued.
        if (completeIntent == null) {
            return;
        }
        if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(completeIntent.getAction())) {
            return;
        }
        // A missing extra yields -1, which never matches an id stored by enqueue, so the method
        // returns.
        long id = completeIntent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (id != downloadId) {
            return;
        }

        Intent intent = new Intent();
        // NEW_TASK lets the VIEW intent start even when hostContext is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        Uri uri = null;
        // Picks one of three URI sources according to AppUtil: a FileProvider content URI with
        // read and write grants, a file URI built from the download's local-URI column, or
        // DownloadManager's own content URI.
        if (AppUtil.needsFileProviderUri()) {
            File targetFile = new File(hostContext.getExternalFilesDir(null), "update.apk");
            // The authority is the package name plus ".fileprovider".
            uri = FileProvider.getUriForFile(
                    hostContext,
                    AppContextHolder.getContext().getPackageName() + ".fileprovider",
                    targetFile
            );
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else if (AppUtil.canQueryLocalUri()) {
            DownloadManager.Query query = new DownloadManager.Query();
            Cursor cursor = null;
            File targetFile = null;
            try {
                // Looks up the row for this download id and turns its local URI into a File path;
                // the finally block closes the cursor on every path.
                cursor = ClipboardUtil.getDownloadManager().query(query.setFilterById(id));
                if (cursor != null && cursor.moveToFirst()) {
                    String fileUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    if (StringUtil.isNotEmpty(fileUri)) {
                        String path = Uri.parse(fileUri).getPath();
                        if (path != null) {
                            targetFile = new File(path);
                        }
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (targetFile != null) {
                uri = Uri.fromFile(targetFile);
            }

        } else {
            uri = ClipboardUtil.getDownloadManager().getUriForDownloadedFile(id);
        }

        // A null URI, such as when no row or path was found, shows a failure toast instead of
        // starting the installer.
        if (uri == null) {
            ToastUtil.show("下载失败，请从官网下载新版本");
        } else {
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            hostContext.startActivity(intent);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostContext.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // Passing true for descendants makes updates to individual download rows under this URI
        // fire onChange, which refreshes the progress display.
        hostContext.getContentResolver().registerContentObserver(
                Uri.parse("content://downloads/my_downloads"),
                true,
                downloadObserver
        );
    }

    @Override
    public void onDestroy() {
        hostContext.getContentResolver().unregisterContentObserver(downloadObserver);
        hostContext.unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * A field initializer runs at construction, so the observer already exists when onCreate
     * registers it.
     */
    private final DownloadObserver downloadObserver = new DownloadObserver();
    private class DownloadObserver extends ContentObserver {
        public DownloadObserver() {
            // The main-looper handler delivers onChange on the main thread, where updateProgress
            // touches views.
            super(new Handler(Looper.getMainLooper()));
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            updateProgress();
        }
    }

    private void updateProgress() {
        // The observer can fire before views are bound or after unbind has nulled them, so
        // updateProgress returns early in that case.
        if (progress_bar == null || progress_text_view == null) {
            return;
        }
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        try {
            cursor = ClipboardUtil.getDownloadManager().query(query);
            if (cursor != null && cursor.moveToFirst()) {
                long soFar = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                long total = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                // Uses float division, so 2,500,000 of 10,000,000 bytes gives 0.25 × 100 = 25.
                int progress = (int) ((float) soFar / total * 100);
                progress_bar.setProgress(progress);
                progress_text_view.setText("正在更新，请耐心等待…");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.update_dialog_fragment;
    }

    @Override
    protected void configureDialog(@NonNull Dialog dialog) {
        super.configureDialog(dialog);
        // Blocks both the back key and outside taps, so only the dialog's own buttons can close
        // it.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        message_text_view.setText(response.data.content);
        // The close button shows for 1 and is hidden for 2; other values leave the layout's
        // default visibility.
        switch (response.data.need_update) {
            case 1:
                cancel_text_view.setVisibility(View.VISIBLE);
                break;
            case 2:
                cancel_text_view.setVisibility(View.GONE);
                break;
        }
        deleteOldApk();
    }

    @Override
    protected void readArguments(@NonNull Bundle arguments) {
        super.readArguments(arguments);
        checkRequiredArguments(arguments, responseKey);
        response = (CheckUpdateResponse) arguments.getSerializable(responseKey);
    }

    @Override
    public void handleMainEvent(BaseEvent event) {
        // Only DownloadCompleteEvent is handled; its intent is stored before installApk is called,
        // because installApk reads completeIntent.
        if (event instanceof DownloadCompleteEvent) {
            DownloadCompleteEvent downloadCompleteEvent = (DownloadCompleteEvent) event;
            completeIntent = downloadCompleteEvent.target;
            installApk();
        }
    }

}
