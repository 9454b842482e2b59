/*
 * Shows a configurable dialog with a title, an optional subtitle, an image loaded from a URL, and
 * confirm, cancel and close buttons. A Builder collects the settings and is serialized into the
 * fragment arguments together with an extras bundle. readArguments restores both, and setupDialog
 * then applies them to the bound views. Button taps report the Builder's where tag and the extras
 * to an ActionListener that is looked up on attach, then dismiss. A long press on the image saves
 * what it shows as a PNG and adds it to the gallery.
 */
package com.caldelia.tggy.business.dialog;

import com.business.util.ToastUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.app.BaseDialogFragment;
import com.caldelia.tggy.business.webview.WebViewFragment;
import com.caldelia.tggy.app.ActivityLauncher;
import com.caldelia.tggy.view.widget.NextButton;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * 系统消息自定义弹窗
 */
public final class CustomImageDialogFragment extends BaseDialogFragment {

    /**
     * The callbacks receive the Builder's where tag and the extras bundle; when no listener is
     * found, the buttons only dismiss.
     */
    public interface ActionListener {
        void onCancel(@NonNull String where, @NonNull Bundle extras);

        void onConfirm(@NonNull String where, @NonNull Bundle extras);

        void onClose(@NonNull String where, @NonNull Bundle extras);
    }

    /**
     * Serializable so the whole configuration can travel inside the fragment arguments; every
     * field is a String or a boolean.
     */
    public static final class Builder implements Serializable {
        /**
         * Echoed back to every ActionListener callback, so one host can tell its dialogs apart.
         */
        final String where;

        String title;

        String subtitle;

        String imageUrl;

        //微信ID
        String wechatId;

        /**
         * setupDialog only replaces the layout's text when a value is non-empty, so setting an
         * empty string keeps the text from the layout.
         */
        String confirmText = "确定";

        String cancelText = "取消";

        boolean showCloseButton = true;

        boolean cancelable = true;

        boolean canceledOnTouchOutside = true;

        private Builder(@NonNull String where) {
            this.where = where;
        }

        @NonNull
        public static Builder create(@NonNull String where) {
            return new Builder(where);
        }

        @NonNull
        public Builder setCancelText(@NonNull String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        @NonNull
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        @NonNull
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        @NonNull
        public Builder setConfirmText(@NonNull String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        @NonNull
        public Builder setImageUrl(@Nullable String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        @NonNull
        public Builder setShowCloseButton(boolean showCloseButton) {
            this.showCloseButton = showCloseButton;
            return this;
        }

        @NonNull
        public Builder setSubtitle(@Nullable String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        @NonNull
        public Builder setWechatId(@Nullable String wechatId) {
            this.wechatId = wechatId;
            return this;
        }

        @NonNull
        public Builder setTitle(@Nullable String title) {
            this.title = title;
            return this;
        }

        /**
         * Null extras become Bundle.EMPTY, so readArguments and the listener always get a non-null
         * bundle. The fragment is tagged with this class's name.
         */
        @NonNull
        public CustomImageDialogFragment show(@NonNull FragmentManager fragmentManager, @Nullable Bundle extras) {
            CustomImageDialogFragment fragment = new CustomImageDialogFragment();
            Bundle args = new Bundle();
            args.putSerializable(BUILDER_KEY, this);
            args.putParcelable(BUNDLE_KEY, extras == null ? Bundle.EMPTY : extras);
            fragment.setArguments(args);
            fragment.show(fragmentManager, CustomImageDialogFragment.class.getName());
            return fragment;
        }
    }

    private static final String BUILDER_KEY = "builder";

    private static final String BUNDLE_KEY = "bundle";

    @BindView(R.id.image_view)
    ImageView imageView;

    @BindView(R.id.title_text_view)
    TextView titleTextView;

    @BindView(R.id.cancel_view)
    TextView cancelView;

    @BindView(R.id.title_sub_text_view)
    TextView subtitleTextView;

    @BindView(R.id.confirm_view)
    NextButton confirmView;

    @BindView(R.id.close_dialog)
    ImageView closeDialogView;

    private Builder builder;

    private Bundle extras;

    private ActionListener listener;

    /**
     * Builds an intent from the id, switches its target class to BaseActivity and launches it
     * through ActivityLauncher.
     */
    private void openWeChat(String wechatId) {
        Intent intent = WebViewFragment.createIntent(wechatId);
        intent.setClass(getContext(), BaseActivity.class);
        ActivityLauncher.start(getContext(), intent);
    }

    /**
     * Captures what imageView currently draws through its drawing cache. Returning true consumes
     * the long press even when nothing is saved.
     */
    private boolean onImageLongClick(View v) {
        //开启view缓存
        if (imageView != null) {
            imageView.setDrawingCacheEnabled(true);
            //设置view缓存Bitmap
            imageView.buildDrawingCache();
            //获取该缓存的bitmap
            Bitmap drawingCache = imageView.getDrawingCache();
            saveImage(drawingCache, "system_msg_custom.png");
        }
        return true;
    }

    private void saveImage(Bitmap bitmap, String imageName) {//imageName = 要保存图片的名称
        Log.i("xing", "savePicture: " + "------------------------");
        if (bitmap == null) {//图片为空，中止当前函数
            Log.i("xing", "savePicture: " + "------------------" + "图片" + "为空" + "------");
            return;
        }
        // Writes into a tgkj folder under the app's private files directory. The caller passes a
        // fixed name, so each save replaces the previous file.
        File fileDir = new File(activity.getFilesDir(), "tgkj");
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        File file = new File(fileDir, imageName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            try (BufferedOutputStream bos = new BufferedOutputStream(fos)) {
                // Encoded as PNG to match the file name; the quality value is ignored for PNG.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, bos);
                bos.flush();
            }
            // Adding the image to the gallery is best effort: any Throwable is logged, and the
            // save still counts as a success.
            try {
                MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), imageName, null);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getPath())));
            ToastUtils.show("保存成功");
            // On success the dialog closes. An IOException instead leaves it open and shows a
            // failure toast.
            dismiss();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show("保存失败");
        }
    }

    /**
     * Both keys are always put by Builder.show before the fragment is shown.
     */
    @Override
    protected void readArguments(@NonNull Bundle args) {
        super.readArguments(args);
        checkArguments(args, BUILDER_KEY, BUNDLE_KEY);
        builder = (Builder) args.getSerializable(BUILDER_KEY);
        extras = args.getParcelable(BUNDLE_KEY);
    }

    /**
     * Reads builder, so readArguments must already have run. An empty subtitle hides its view.
     * Without an image URL, nothing is loaded and long-press saving is never enabled.
     */
    @Override
    protected void setupDialog(@NonNull Dialog dialog) {
        super.setupDialog(dialog);
        if (!TextUtils.isEmpty(builder.title)) {
            titleTextView.setText(builder.title);
        }
        if (!TextUtils.isEmpty(builder.subtitle)) {
            subtitleTextView.setVisibility(View.VISIBLE);
            subtitleTextView.setText(builder.subtitle);
        } else {
            subtitleTextView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(builder.imageUrl)) {
            Glide.with(this).load(builder.imageUrl).into(imageView);
            //添加图片长按监听
            imageView.setOnLongClickListener(v -> onImageLongClick(v));
        }
        if (!TextUtils.isEmpty(builder.confirmText)) {
            confirmView.text_view.setText(builder.confirmText);
        }
        if (!TextUtils.isEmpty(builder.cancelText)) {
            cancelView.setText(builder.cancelText);
        }
        closeDialogView.setVisibility(builder.showCloseButton ? View.VISIBLE : View.GONE);
        // Only the dialog's close-on-outside-tap flag goes through the Dialog; cancelability is
        // set on the fragment.
        setCancelable(builder.cancelable);
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
    }

    /**
     * Each button tells the listener, if any, before dismissing, so the callback runs while the
     * dialog is still showing.
     */
    @OnClick(R.id.cancel_view)
    void cancelView() {
        if (listener != null) {
            listener.onCancel(builder.where, extras);
        }
        dismiss();
    }

    @OnClick(R.id.close_dialog)
    void closeDialog() {
        if (listener != null) {
            listener.onClose(builder.where, extras);
        }
        dismiss();
    }

    @OnClick(R.id.confirm_view)
    void confirmView() {
        if (listener != null) {
            listener.onConfirm(builder.where, extras);
        }
        // Confirm also opens the WeChat page when an id was set, and dismisses afterwards.
        if (!TextUtils.isEmpty(builder.wechatId)) {
            openWeChat(builder.wechatId);
        }
        dismiss();
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // The lookup is repeated on every attach, so a recreated fragment reconnects to its new
        // host.
        this.listener = findListener(ActionListener.class);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.custom_image_dialog_fragment;
    }
}
