/*
 * Modal dialog that uploads the chosen face image and obtains a realness verdict. The image's
 * base64 text arrives through the arguments set by showWithImage, and the host activity is taken
 * as UploadCallback in onAttach. configureDialog starts a chain in order: decode and save to
 * face.jpg, upload the file, register the returned URL through uploadBase64, then confirm. The
 * confirm step depends on AccountManager's needConfirmReality flag. When set, it calls the confirm
 * API and tells the host directly. Otherwise it shows a spinner and posts a
 * ConfirmRealityCountRequest, whose result reaches the host as FaceCommandEvent or opens a photo
 * confirmation route. Every failure in the first steps calls resultListener.onFailure.
 */
package com.caldelia.tggy.business.user.face;

import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.router.ChatRequest;
import com.business.util.AppUtil;
import com.business.util.ToastUtil;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.business.router.ChatNavigator;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseDialogFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.upload.FileUploader;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.request.user.ConfirmRealityCountRequest;
import com.caldelia.tggy.net.response.common.UploadResponse;
import com.caldelia.tggy.net.response.user.GetConfirmRealityResponse;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.jetbrains.annotations.NotNull;

public final class UploadFaceFragment extends BaseDialogFragment {

    /**
     * Same key is written by showWithImage and read back in readArguments.
     */
    private static final String ARG_BASE64_IMAGE = "base64_image";
    @BindView(R.id.text_view)
    TextView text_view;
    @BindView(R.id.loading)
    ImageView loading;
    @BindView(R.id.progress_circular)
    ProgressBar progressCircular;
    String message = "";
    private String base64Image;

    /**
     * Set in onAttach; every step of the chain reports failure through it.
     */
    private UploadCallback resultListener;

    /**
     * Second stage: the imageUrl returned by FileUploader is registered with uploadBase64, and on
     * success the response's file_url drives the confirm step.
     */
    private void uploadImage(@NonNull String imageUrl) {
        requestWithLoading(0, eventBus.apiService.uploadBase64(imageUrl, 3, 0, 0), new ResponseCallback<UploadResponse>() {
            @Override
            public void onError(Throwable e, RequestError error) {
                resultListener.onFailure();
            }

            @Override
            public Class<UploadResponse> getResponseClass() {
                return UploadResponse.class;
            }

            @Override
            public void onSuccess(UploadResponse response) {
                String imageUrl = response.data.file_url;
                confirmReality(imageUrl);
            }
        });
    }

    private void confirmReality(@NonNull String imageUrl) {
        // This flag selects between the direct confirm API, which answers the host itself, and the
        // counted check in startRealityCheck, which answers through events.
        if (AccountManager.getInstance().needConfirmReality) {
            requestWithLoading(0, eventBus.userApiService.confirmReality(imageUrl), new ResponseCallback<GetConfirmRealityResponse>() {
                @Override
                public void onError(Throwable e, RequestError error) {
                    resultListener.onFailure();
                }

                @Override
                public Class<GetConfirmRealityResponse> getResponseClass() {
                    return GetConfirmRealityResponse.class;
                }

                @Override
                public void onSuccess(GetConfirmRealityResponse response) {
                    ToastUtil.show(response.msg);
                    // Gender.isPassed decides between onComplete and onFailure after the server
                    // message is toasted.
                    if(Gender.isPassed(response.data.result)) {
                        resultListener.onComplete();
                    } else {
                        resultListener.onFailure();
                    }
                }
            });
        } else {
            startRealityCheck(imageUrl);
        }
    }

    private void uploadFile(File file) {

        // A null file ends the chain without notifying the host.
        if (file == null) {
            return;
        }

        FileUploader.getInstance().upload(getContext(), new FileUploader.UploadCallback() {

            @Override
            public void onError(String error) {
                resultListener.onFailure();
            }

            @Override
            public void onProgress(long current, long total) {
            }

            @Override
            public void onSuccess(String imageUrl) {
                uploadImage(imageUrl);
            }
        }, AppUtil.getTempDir() + getImageSuffix(file.getPath()), file.getPath());
    }

    /**
     * inJustDecodeBounds makes decodeFile read only the header, filling outMimeType without
     * allocating pixels. For example, "image/jpeg" minus its first six characters gives ".jpeg".
     * An unreadable file leaves the type empty, which gives ".jpg".
     */
    private String getImageSuffix(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        String mimeType = options.outMimeType;
        return TextUtils.isEmpty(mimeType) ? ".jpg" : ("." + mimeType.substring(6));
    }

    /**
     * The tag is the class name, so the fragment can be found again through the manager.
     */
    public static void showWithImage(@NonNull FragmentManager fragmentManager, @NonNull String base64Image) {
        UploadFaceFragment fragment = new UploadFaceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BASE64_IMAGE, base64Image);
        fragment.setArguments(args);
        fragment.show(fragmentManager, UploadFaceFragment.class.getName());
    }

    private void saveFaceAndUpload() {
        try {
            //base64转bitmap
            byte[] buffer = com.baidu.idl.face.platform.blSZsr.b4GPu.a3sG5(base64Image, 0);
            Bitmap bitmap = com.baidu.idl.face.platform.blSZsr.bZlGE_2.beB1z6(
                    hostContext, buffer, 0);
            // The fixed name means each run replaces the previous face.jpg, which is deleted
            // first.
            File file = new File(hostContext.getExternalCacheDir(), "face.jpg");
            if (file.exists()) {
                file.delete();
            }
            BufferedOutputStream bufos = new BufferedOutputStream(
                    new FileOutputStream(file));
            // Written as JPEG at quality 90, so getImageSuffix normally yields ".jpeg".
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bufos);
            bufos.close();
            uploadFile(file);
        } catch (Exception e) {
            e.printStackTrace();
            // Any decode or write error ends the chain as a failure for the host.
            resultListener.onFailure();
        }
    }

    private void startRealityCheck(String image) {
        // Hides the progress bar so the rotating loading image takes its place while the counted
        // check runs.
        progressCircular.setVisibility(View.GONE);
        // Pivot at the image's centre (0.5 of its own size). One turn every 1000 ms, repeated
        // without end with a linear interpolator, gives a constant spin.
        RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setFillAfter(true);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setFillAfter(true);

//开始动画
        loading.setAnimation(animation);


        ConfirmRealityCountRequest request = new ConfirmRealityCountRequest();
        request.img_url = image;
        // Outcomes reach SgFaceLivenessActivity.bjM4UH as events: 1 calls onComplete and 2 calls
        // onFailure.
        postEventWithCallback(request, new ResponseCallback<GetConfirmRealityResponse>() {
            @Override
            public void onError(Throwable e, RequestError error) {
                postTypedEvent(new FaceCommandEvent(2));
            }

            @Override
            public Class<GetConfirmRealityResponse> getResponseClass() {
                return GetConfirmRealityResponse.class;
            }

            @Override
            public void onSuccess(GetConfirmRealityResponse response) {
                if (Gender.isPassed(response.data.result)) {
                    postTypedEvent(new FaceCommandEvent(1));
                } else {
                    // A failed check opens the photo confirmation route with this image URL as
                    // content and request code 1000. If no host activity is left, nothing happens.
                    FragmentActivity secondActivity = UploadFaceFragment.this.getHostActivity();
                    if (secondActivity != null) {
                        ChatRequest chatRequest = new ChatRequest("/yueniao/ConfirmPhotoActivity");
                        chatRequest.content = image;
                        ChatNavigator.openChat(secondActivity, chatRequest, 1000);
                    }
                }

            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.loading_dialog_fragment;
    }

    @Override
    public void configureDialog(@NonNull Dialog dialog) {

        super.configureDialog(dialog);

        text_view.setText("");

        // Stops a tap outside from dismissing the dialog mid-upload.
        dialog.setCanceledOnTouchOutside(false);

        // The upload chain starts as soon as the dialog is configured, so base64Image and
        // resultListener must already be set by readArguments and onAttach.
        saveFaceAndUpload();
    }

    @Override
    protected void readArguments(@NonNull Bundle arguments) {
        super.readArguments(arguments);
        base64Image = arguments.getString(ARG_BASE64_IMAGE);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        resultListener = requireHost(UploadCallback.class);
    }

    /**
     * Implemented by SgFaceLivenessActivity; the host must provide it before the fragment
     * attaches.
     */
    public interface UploadCallback {

        void onFailure();

        void onCancel();

        void onComplete();
    }
}
