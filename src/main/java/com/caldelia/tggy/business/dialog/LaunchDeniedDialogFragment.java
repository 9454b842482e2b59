/*
 * Shows a centered dialog with an image, an optional title and three actions, and saves images
 * into app storage. showDialog stores the URLs and title, then initView loads the image and
 * attaches a long-press save. The confirm action downloads shareImageUrl as a bitmap and passes it
 * to savePicture, the same save path the long-press uses. isSaving blocks overlapping downloads
 * until a Glide callback clears it. The copy action opens linkUrl in a web view. The views are
 * bound by the ButterKnife binding class for their layout ids.
 */
package com.caldelia.tggy.business.dialog;

import com.business.util.ToastUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.dialog.BaseDialogFragment2;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.business.webview.WebViewFragment;
import com.caldelia.tggy.app.ActivityLauncher;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LaunchDeniedDialogFragment extends BaseDialogFragment2 {

    private String imageUrl;
    private String title;
    private String shareImageUrl;
    private String linkUrl;
    private boolean isSaving = false;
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

    public LaunchDeniedDialogFragment(@NonNull Context context) {
        super(context);
    }

    public static void showDialog(Activity activity, String imageUrl, String title,
                                  String shareImageUrl, String linkUrl) {
        // The fields are set directly and before show(), and initView reads imageUrl and title
        // from them.
        LaunchDeniedDialogFragment dialog = new LaunchDeniedDialogFragment(activity);
        dialog.imageUrl = imageUrl;
        dialog.title = title;
        dialog.shareImageUrl = shareImageUrl;
        dialog.linkUrl = linkUrl;
        dialog.show();
    }

    @Override
    protected void initView() {
        super.initView();
        Window window = getWindow();
        if (window != null) {
            // The window wraps its content and gets a transparent background, so only the layout
            // itself is visible, centered on screen.
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
        }
        // With no image URL the image stays empty and long-press saving is never attached.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Glide.with(getContext())
                    .load(imageUrl)
                    .into(imageView);
            imageView.setOnLongClickListener(view -> {
                return onImageLongClick(view);
            });
        }
        // A null or empty title leaves whatever text the layout defines.
        if (title != null && !title.isEmpty()) {
            titleTextView.setText(title);
        }
    }


    /**
     * Saves the pixels the view currently shows by taking its drawing cache, not by downloading
     * again. Returning true consumes the long press so no click handling follows.
     */
    private boolean onImageLongClick(View view) {
        if (imageView != null) {
            imageView.setDrawingCacheEnabled(true);
            imageView.buildDrawingCache();
            savePicture(imageView.getDrawingCache(), "wechat_qrcode.png");
        }
        return true;
    }

    /**
     * Writes bmp to filesDir/tgkj/strFileName, replacing any earlier file of that name. It then
     * registers the file with the media store, shows a toast and dismisses. An IOException shows a
     * failure toast and the dialog stays open.
     */
    private void savePicture(Bitmap bmp, String strFileName) {
        Log.i("xing", "savePicture: ------------------------");
        if (bmp == null) {
            Log.i("xing", "savePicture: ------------------图片为空------");
            return;
        }

        // The folder is under the app's private files directory; mkdirs also creates any missing
        // parents.
        File file = new File(getContext().getFilesDir(), "tgkj");
        if (!file.exists()) {
            file.mkdirs();// 目录不存在的情况下，创建目录
        }
        File fileName = new File(file, strFileName);
        try {
            if (!fileName.exists()) {
                fileName.createNewFile();
            }
            // FileOutputStream truncates an existing file, so a second save overwrites the first
            // rather than appending.
            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(
                    fileName))) {
                // PNG to match the file name; the quality value is ignored for PNG.
                bmp.compress(Bitmap.CompressFormat.PNG, 90, bos);
                bos.flush();
            }
            //保存图片后发送广播通知更新数据库
            try {
                MediaStore.Images.Media.insertImage(getContext().getContentResolver(), fileName.getAbsolutePath(), strFileName, null);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Requests a media scan of the saved path through a file URI.
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + fileName.getPath())));
            ToastUtils.show("保存成功");
            dismiss();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show("保存失败");
        }


    }

    @OnClick(R.id.close_dialog)
    void onClose() {
        dismiss();
    }

    /**
     * Presses while a download is pending only show a wait toast. The button is also disabled to
     * block further taps.
     */
    @OnClick(R.id.confirm_view)
    void onConfirm() {
        if (isSaving) {
            Toast.makeText(getContext(), "正在保存中，请稍候...", Toast.LENGTH_SHORT).show();
            return;
        }
        isSaving = true;
        confirmView.setEnabled(false);
        Glide.with(getContext()).asBitmap().load(shareImageUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap re, @Nullable Transition<? super Bitmap> transition) {
                // On success savePicture dismisses the dialog, and the flag and button are still
                // reset afterwards.
                savePicture(re, "wechat_qrcode_share.png");
                isSaving = false;
                // confirmView can be null by the time a callback arrives, because unbind clears
                // the bound fields.
                if (confirmView != null) {
                    confirmView.setEnabled(true);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                Toast.makeText(getContext(), "图片加载失败", Toast.LENGTH_SHORT).show();
                isSaving = false;
                if (confirmView != null) {
                    confirmView.setEnabled(true);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                isSaving = false;
                if (confirmView != null) {
                    confirmView.setEnabled(true);
                }
            }
        });
    }

    @OnClick(R.id.tv_copy)
    void onCopy() {
        // Does nothing when linkUrl is null or empty.
        if (!TextUtils.isEmpty(linkUrl)) {
            Intent intent = WebViewFragment.createIntent(linkUrl);
            // The web view intent is redirected to BaseActivity as its host before launch.
            intent.setClass(getContext(), BaseActivity.class);
            ActivityLauncher.start(getContext(), intent);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.custom_launch_fragment;
    }

    public interface Listener {
        void onDismiss();

        void onCancel();
    }
}
