package com.caldelia.tggy.business.dialog;

import com.business.util.ToastUtils;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.ActivityLauncher;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.app.BaseDialogFragment;
import com.caldelia.tggy.business.webview.WebViewFragment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Fragment form of LaunchDeniedDialogFragment: an image and a title; confirm saves the share
 * picture to app storage and the media store, a long press saves the shown image, and the copy
 * link opens its web page.
 */
public class CustomImageDialog2Fragment extends BaseDialogFragment {

    private static final String IMAGE_URL_KEY = "image_url";

    private static final String TITLE_KEY = "title";

    private static final String SHARE_IMAGE_URL_KEY = "share_image_url";

    private static final String LINK_URL_KEY = "link_url";

    @BindView(R.id.image_view)
    ImageView imageView;

    @BindView(R.id.title_text_view)
    TextView titleTextView;

    @BindView(R.id.cancel_view)
    TextView cancelView;

    @BindView(R.id.confirm_view)
    ImageView confirmView;

    @BindView(R.id.close_dialog)
    ImageView closeDialogView;

    @BindView(R.id.tv_copy)
    TextView tvCopy;

    private String imageUrl;

    private String title;

    private String shareImageUrl;

    private String linkUrl;

    private boolean isSaving = false;

    @NonNull
    public static CustomImageDialog2Fragment show(@NonNull FragmentManager fragmentManager, @Nullable String imageUrl,
                                                  @Nullable String title, @Nullable String shareImageUrl, @Nullable String linkUrl) {
        CustomImageDialog2Fragment fragment = new CustomImageDialog2Fragment();
        Bundle args = new Bundle();
        args.putString(IMAGE_URL_KEY, imageUrl);
        args.putString(TITLE_KEY, title);
        args.putString(SHARE_IMAGE_URL_KEY, shareImageUrl);
        args.putString(LINK_URL_KEY, linkUrl);
        fragment.setArguments(args);
        fragment.show(fragmentManager, CustomImageDialog2Fragment.class.getName());
        return fragment;
    }

    @Override
    protected void readArguments(@NonNull Bundle args) {
        super.readArguments(args);
        imageUrl = args.getString(IMAGE_URL_KEY);
        title = args.getString(TITLE_KEY);
        shareImageUrl = args.getString(SHARE_IMAGE_URL_KEY);
        linkUrl = args.getString(LINK_URL_KEY);
    }

    @Override
    protected void setupDialog(@NonNull Dialog dialog) {
        super.setupDialog(dialog);
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(this).load(imageUrl).into(imageView);
            imageView.setOnLongClickListener(v -> onImageLongClick(v));
        }
        if (!TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
        }
    }

    private boolean onImageLongClick(View v) {
        if (imageView != null) {
            imageView.setDrawingCacheEnabled(true);
            imageView.buildDrawingCache();
            savePicture(imageView.getDrawingCache(), "wechat_qrcode.png");
        }
        return true;
    }

    private void savePicture(Bitmap bitmap, String imageName) {
        if (bitmap == null) {
            return;
        }
        File fileDir = new File(activity.getFilesDir(), "tgkj");
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        File file = new File(fileDir, imageName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bos.flush();
            bos.close();
            try {
                MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), imageName, null);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getPath())));
            ToastUtils.show("保存成功");
            dismiss();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.confirm_view)
    void onConfirm() {
        if (isSaving) {
            ToastUtils.show("正在保存中，请稍候...");
            return;
        }
        isSaving = true;
        confirmView.setEnabled(false);
        Glide.with(this).asBitmap().load(shareImageUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                savePicture(resource, "wechat_qrcode_share.png");
                onSaveEnded();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                ToastUtils.show("图片加载失败");
                onSaveEnded();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                onSaveEnded();
            }
        });
    }

    private void onSaveEnded() {
        isSaving = false;
        if (confirmView != null) {
            confirmView.setEnabled(true);
        }
    }

    @OnClick(R.id.close_dialog)
    void onClose() {
        dismiss();
    }

    @OnClick(R.id.tv_copy)
    void onCopy() {
        if (!TextUtils.isEmpty(linkUrl)) {
            Intent intent = WebViewFragment.createIntent(linkUrl);
            intent.setClass(getContext(), BaseActivity.class);
            ActivityLauncher.start(getContext(), intent);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.custom_launch_fragment;
    }
}
