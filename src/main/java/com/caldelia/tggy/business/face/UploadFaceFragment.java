/*
 * Holds a non-cancellable loading dialog over one base64 face image while a chain of steps runs.
 * The chain decodes and watermarks the image, writes it as a JPEG to the cache dir, uploads the
 * file, and has the server verify the uploaded URL. It then submits the file URL that the server
 * returns. Each step starts the next only from its success path. Any failure, and the final submit
 * whatever its outcome, calls the host's CompleteCallback, which SgFaceLivenessActivity uses to
 * finish. The image comes in through the arguments bundle, read in onReadArguments before
 * onSetupDialog starts the chain.
 */
package com.caldelia.tggy.business.face;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.baidu.idl.face.platform.utils.Base64Utils;
import com.baidu.idl.face.platform.utils.BitmapUtils;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseDialogFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.util.FileUtils;
import com.caldelia.tggy.util.TimeUtils;
import com.caldelia.tggy.util.UploadManager;

import com.business.image.WatermarkBuilder;
import com.business.image.WatermarkText;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public final class UploadFaceFragment extends BaseDialogFragment {
    private static final String KEY_BASE64_IMAGE = "base64_image";

    public static void showUploadFace(@NonNull FragmentManager fragmentManager, @NonNull
            String base64Image) {
        UploadFaceFragment dialog = new UploadFaceFragment();
        Bundle args = new Bundle();
        args.putString(KEY_BASE64_IMAGE, base64Image);
        dialog.setArguments(args);
        dialog.show(fragmentManager, UploadFaceFragment.class.getName());
    }

    @BindView(R.id.text_view)
    TextView text_view;

    private String base64Image;

    private CompleteCallback listener;

    public interface CompleteCallback {
        void onComplete();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every end of the chain calls this callback directly.
        this.listener = findCallback(CompleteCallback.class);
    }

    @Override
    protected void onReadArguments(@NonNull Bundle args) {
        super.onReadArguments(args);
        this.base64Image = args.getString(KEY_BASE64_IMAGE);
    }

    //水印，压缩，上传，验证，提交
    @Override
    protected void onSetupDialog(@NonNull Dialog dialog) {
        super.onSetupDialog(dialog);
        text_view.setText("正在上传");
        // Outside touches do not cancel. The dialog never dismisses itself, so it stays up until
        // the host reacts to onComplete.
        dialog.setCanceledOnTouchOutside(false);
        // Decoding, watermarking and the file write run synchronously inside onSetupDialog. Only
        // the upload and the two requests report back through callbacks.
        saveWatermarkedFace();
    }

    private void saveWatermarkedFace() {
        try {
            byte[] mImage = Base64Utils.decode(base64Image, Base64.DEFAULT);
            Bitmap faceImage = BitmapUtils.createBitmap(context,mImage,0);

            // The watermark text is the external dir path joined with the user id. It is drawn
            // fully opaque in white at 45 degrees, with a black shadow.
            WatermarkText setting = new WatermarkText(FileUtils.getExternalDir(context) + "/" + AccountManager.getInstance().getUserId())
                            .setTextAlpha(255)
                            .setRotation(45d)
                            .setTextSize(12d)
                            .setTextColor(Color.WHITE)
                            .setTextShadow(0.1f, 5, 5, Color.BLACK);

            Bitmap watermarkFace = WatermarkBuilder.create(getActivity(), faceImage)
                    .loadWatermarkText(setting)
                    .getWatermark()
                    .getOutputImage();

            // The file has a fixed name in the external cache dir. Any existing file is deleted
            // first, so each run replaces the previous capture.
            File faceFile = new File(context.getExternalCacheDir(), "face.jpg");
            if(faceFile.exists()){
                faceFile.delete();
            }

            BufferedOutputStream bw = new BufferedOutputStream(new FileOutputStream(faceFile));
            watermarkFace.compress(Bitmap.CompressFormat.JPEG, 90, bw);
            bw.close();

            uploadFile(faceFile);

        } catch (Exception ex) {
            // Any decode, watermark or write failure lands here and ends the chain, completing
            // the host.
            ex.printStackTrace();
            listener.onComplete();
        }
    }


    /**
     * Reads only the image header to get its MIME type, then drops the first six characters, the
     * "image/" prefix. For example, image/jpeg gives .jpeg. An empty type falls back to .jpg.
     */
    private String getFileExtension(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 只读取图片信息，不解码像素
        BitmapFactory.decodeFile(filePath, options); // 获取图片类型
        String mimeType = options.outMimeType;
        if (TextUtils.isEmpty(mimeType)){
            return ".jpg";
        }else{
            return "." + mimeType.substring(6);
        }
    }


    /**
     * The remote name is TimeUtils.now() plus the extension. Progress is ignored, success passes
     * the URL on to verification, and failure completes the host.
     */
    private void uploadFile(File file) {
        if (file == null)
            return;
        UploadManager.getInstance().upload(getContext(), new UploadManager.UploadListener() {
            @Override
            public void onSuccess(String url) {
                verifyFaceImage(url);
            }

            @Override
            public void onProgress(long progress, long total) {

            }

            @Override
            public void onFailure(String error) {
                listener.onComplete();
            }
        }, TimeUtils.now() + getFileExtension(file.getPath()), file.getPath());

    }


    private void verifyFaceImage(@NonNull String url) {
        // The submit step receives the file_url from this response, not the URL that was uploaded.
        // The loading and data callbacks are left empty.
        request(api.uploadApi.verifyFace(url,"3",0,0), 0, response -> {
            submitFaceUrl(response.data.file_url);
        }, response -> {
            listener.onComplete();
        }, () -> {

        }, data -> {

        });
    }

    private void submitFaceUrl(@NonNull String url) {
        // On success it shows the server's msg and then completes; on failure it completes
        // silently. The host finishes either way.
        request(api.faceApi.submitFace(url), 0, result -> {
            ToastHelper.toaster.show(context,result.msg);
            listener.onComplete();
        }, result -> {
            listener.onComplete();
        }, () -> {

        }, data -> {

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.loading_dialog_fragment;
    }
}
