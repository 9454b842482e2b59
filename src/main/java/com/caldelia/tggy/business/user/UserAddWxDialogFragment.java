/*
 * Dialog that shows an image loaded from a URL and a button that opens a web page for an account,
 * and lets the user save the image once storage permissions are granted. show packs the URL and
 * account into arguments, readArguments restores them, and configureDialog sizes the window,
 * starts the image load and wires the clicks. The loaded bitmap is kept in coverBitmap, which the
 * permission callback onResult later writes to disk. A save before the load completes only logs
 * and returns.
 */
package com.caldelia.tggy.business.user;

import com.business.stats.EventTracker;
import com.business.util.AppLogger;
import com.business.util.DpUtils;
import com.business.util.PrefsUtils;
import com.business.util.ToastUtils;
import com.business.image.ImageLoader;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.dialog.GetPermissionDialogFragment;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.app.BaseDialogFragment;
import com.caldelia.tggy.business.webview.WebViewFragment;
import com.caldelia.tggy.app.ActivityLauncher;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class UserAddWxDialogFragment extends BaseDialogFragment implements GetPermissionDialogFragment.PermissionCallback {
    private String url;
    private String account;
    /**
     * Set only by the image-load success callback. It stays null if loading fails or has not
     * finished yet, and savePicture then returns early.
     */
    private Bitmap coverBitmap;


    /**
     * 以流的方式保存文件到本地，比如图片
     * @param bitmap bitmap对象
     * @param name 保存名字
     */
    private void savePicture(Bitmap bitmap, String name) {
        Log.i("mirel","savePicture: ------------------------");
        if (bitmap==null) {
            Log.i("mirel","savePicture: ------------------图片为空------");
            return;
        }
        File appDir = new File(context.getFilesDir(), "tgkj");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File file = new File(appDir, name);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }

            // Opening the stream truncates any earlier file with this name, so each save replaces
            // the previous one.
            FileOutputStream fos = new FileOutputStream(file);
            // Closing the buffered stream also closes fos. The JPEG is written at quality 90.
            try (BufferedOutputStream bos = new BufferedOutputStream(fos)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                bos.flush();
            }
            //保存图片后发送广播通知更新数据库
            try {
                // Adds the saved file to the system image store. A failure here is caught
                // separately, so the scan broadcast, toast and dismiss still run.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), name, null);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getPath())));
            ToastUtils.show("保存成功");
            // The dialog closes only after a successful write. An IOException leaves it open and
            // shows a failure toast.
            dismiss();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show("保存失败");
        }
    }


    /**
     * Tags the fragment with its class name in the fragment manager.
     */
    public static void show(@NonNull FragmentManager fragmentManager, @NonNull String imageUrl,String account){
        UserAddWxDialogFragment dialogFragment = new UserAddWxDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", imageUrl);
        bundle.putString("account",account);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(fragmentManager, UserAddWxDialogFragment.class.getName());
    }


    private void onCloseClick(View view) {
        EventTracker.getInstance().track("1090");
        dismiss();
    }

    /**
     * Builds the web page intent from the account argument, hosts it in BaseActivity, and then
     * closes this dialog.
     */
    private void onAddClick(View view) {
        EventTracker.getInstance().track("1089");
        Intent intent = WebViewFragment.createIntent(account);
        intent.setClass(getContext(), BaseActivity.class);
        ActivityLauncher.launch(getContext(), intent);
        dismiss();
    }

    @Override
    protected void readArguments(@NonNull Bundle arguments) {
        super.readArguments(arguments);
        url = arguments.getString("url");
        account = arguments.getString("account");
        // Stores the current time in milliseconds under this key each time arguments are read.
        PrefsUtils.save("KEY_DIALOG_ADD_CUSTOM_WX",System.currentTimeMillis());
    }

    @Override
    public void onResult(@NonNull String requestText, boolean isSuccessful) {
        // Denied permissions stop here, without saving and without closing the dialog.
        if (!isSuccessful) {
            return;
        }
        savePicture(coverBitmap, "add_wx.jpg");
    }

    @Override
    protected void configureDialog(@NonNull final Dialog dialog) {
        super.configureDialog(dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
        // Requests the image at 357 by 524 dp. On success the callback fills iv_cover and keeps
        // the bitmap for saving; onFailed leaves both untouched.
        ImageLoader.load(url, new ImageLoader.LoadCallback<Bitmap>() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                AppLogger.log("图片",bitmap.toString());
                ImageView imageView = dialog.findViewById(R.id.iv_cover);
                imageView.setImageBitmap(bitmap);
                coverBitmap = bitmap;
            }

            @Override
            public void onFailed() {

            }
        },DpUtils.dp(357.0F),DpUtils.dp(524.0F));

        dialog.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        dialog.findViewById(R.id.btn_add).setOnClickListener(this::onAddClick);
        // A long press asks for the storage permissions first. The result comes back to onResult
        // because this fragment is passed as the callback. Returning true consumes the long press.
        dialog.findViewById(R.id.iv_cover).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                GetPermissionDialogFragment.show3(getChildFragmentManager(),
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        "tupian", 4, UserAddWxDialogFragment.this);
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_add_wx;
    }
}
