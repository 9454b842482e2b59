/*
 * Lets the user pick an image through a cropped pick, a single gallery pick or a multi-image
 * screen, previews it, uploads the file through FileUploader, then registers the resulting URLs
 * with the server and returns them to the host activity. The flow runs as follows: onReadArguments
 * reads the options, onViewCreated asks for storage permission, onResult launches the picker,
 * takeSuccess or onActivityResult shows the preview and uploads, and uploadSelected sends
 * KEY_USER_IMAGE with the matching KEY_RETURN_BURN_FLAGS to one of two endpoints. The uploading
 * flag blocks repeat uploads, and the static uploadedUrls set is shared by every instance.
 */
package com.caldelia.tggy.business.upload;

import com.business.router.ChatRequest;
import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.util.AppUtil;
import com.business.util.Logger;
import com.business.util.ToastUtil;
import com.business.ui.bar.StatusBarCompat;
import com.business.ui.bar.StatusBarDelegate;
import com.business.image.ImageCompressor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.business.aop.annotation.TryCatchHandler;
import com.business.router.Router;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.dialog.GetPermissionDialogFragment;
import com.caldelia.tggy.activity.images.Image;
import com.caldelia.tggy.app.BaseRequestFragment;
import com.caldelia.tggy.upload.FileUploader;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.response.UploadRzSelfImagesResponse;
import com.caldelia.tggy.net.response.common.UploadImagesResponse;
import com.caldelia.tggy.view.widget.SimpleImageView;
import com.daldario.app.TakePhoto;
import com.daldario.app.TakePhotoImpl;
import com.daldario.model.CropOptions;
import com.daldario.model.TResult;
import com.daldario.model.TakePhotoOptions;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class UploadImageFragment extends BaseRequestFragment<UploadImagesResponse> implements GetPermissionDialogFragment.PermissionCallback, TakePhoto.TakeResultListener {
    private static final String KEY_TYPE = "type";

    private static final String KEY_TO_ALBUM = "to_album";

    public static final String KEY_URL = "url";

    /**
     * Result extra key under which the list of burn flags (1 or 0 per URL) is returned to the
     * caller.
     */
    public static final String KEY_RETURN_BURN = "KEY_RETURN_BURN";

    private static final String KEY_AVATAR_CROP = "avatar_crop";

    private static final String KEY_SHOW_BURN = "show_burn";

    private static final String KEY_MULTI_IMAGE = "multiImage";
    private static final String KEY_EMPTY = "";

    /**
     * Uploaded URLs sent to the server; index i pairs with index i of KEY_RETURN_BURN_FLAGS.
     */
    private final ArrayList<String> KEY_USER_IMAGE = new ArrayList<>();
    /**
     * One entry per URL: 1 when burn was chosen (checkbox or image.burn), otherwise 0.
     */
    private final ArrayList<Integer> KEY_RETURN_BURN_FLAGS = new ArrayList<>();

    /**
     * Request code for the multi-image screen; any other code in onActivityResult is forwarded to
     * TakePhoto.
     */
    private static final int PICK_REQUEST_CODE = 0x100;
    
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.bt_ok)
    TextView btOk;

    @BindView(R.id.right_2_img_view)
    View ok_gradient_button;

    @BindView(R.id.burn_check_box)
    CheckBox burn_check_box;
    
    @BindView(R.id.simple_image_view)
    SimpleImageView simple_image_view;
    
    private boolean toAlbum;

    /** 是否显示阅后即焚..并不代表一定显示. */
    private boolean showBurn;

    /**
     * 是否头像裁剪(指定大小)
     */
    private boolean avatarCrop;

    private TakePhoto takePhoto;

    /**
     * The image currently previewed; set by loadImage and used by onOkClicked, by type 8 uploads
     * and by onBackPressed.
     */
    private File imageFile;

    /**
     * Set when an upload starts; reset only by the failure callbacks, and left true after a
     * successful result so no second upload can start before the activity finishes.
     */
    private boolean uploading;

    /**
     * 图片上传类型
     */
    private int type;

    private int userLevel;

    /**
     * 0 means a single gallery pick; a positive value is the maximum count passed to the
     * multi-image screen.
     */
    private int imageCount = 0;

    /**
     * File paths already sent through the type 8 endpoint. The set is static, so it persists
     * across instances for the life of the process, and a repeated path finishes with RESULT_OK
     * without a new request.
     */
    public static final HashSet<String> uploadedUrls = new HashSet<>();

    /**
     * The "fragment_class" extra tells the host which fragment to show; the other extras are read
     * back in onReadArguments.
     */
    public static Intent newIntentWithType(boolean toAlbum, boolean showBurn, boolean avatarCrop, int type) {
        return new Intent().putExtra("fragment_class", UploadImageFragment.class)
                .putExtra(KEY_TO_ALBUM, toAlbum)
                .putExtra(KEY_SHOW_BURN, showBurn)
                .putExtra(KEY_TYPE, type)
                .putExtra(KEY_AVATAR_CROP, avatarCrop);
    }
    /**
     * Like newIntentWithLevel, but a positive imageCount switches launchPicker to the multi-image
     * screen.
     */
    public static Intent newIntentWithMultiImage(boolean toAlbum, boolean showBurn, boolean avatarCrop, int type, int userLevel, int imageCount) {
        return new Intent().putExtra("fragment_class", UploadImageFragment.class)
                .putExtra(KEY_TO_ALBUM, toAlbum)
                .putExtra(KEY_SHOW_BURN, showBurn)
                .putExtra(KEY_TYPE, type)
                .putExtra(KEY_AVATAR_CROP, avatarCrop)
                .putExtra(KEY_EMPTY, userLevel)
                .putExtra(KEY_MULTI_IMAGE, imageCount);
    }

    /**
     * No type is put here, so type reads as 0 and uploadSelected falls back to 4 or 1 depending on
     * avatarCrop.
     */
    public static Intent newIntent(boolean toAlbum, boolean showBurn, boolean avatarCrop) {
        return new Intent().putExtra("fragment_class", UploadImageFragment.class)
                .putExtra(KEY_TO_ALBUM, toAlbum)
                .putExtra(KEY_SHOW_BURN, showBurn)
                .putExtra(KEY_AVATAR_CROP, avatarCrop);
    }

    public static Intent newInstance(boolean toAlbum, boolean showBurn, boolean avatarCrop) {
        return newIntent(toAlbum, showBurn, avatarCrop);
    }

    public static Intent createIntent(boolean toAlbum, boolean showBurn, boolean avatarCrop) {
        return newIntent(toAlbum, showBurn, avatarCrop);
    }

    /**
     * The user level goes under KEY_EMPTY; without it, onReadArguments uses the account's level.
     */
    public static Intent newIntentWithLevel(boolean toAlbum, boolean showBurn, boolean avatarCrop, int type, int userLevel) {
        return new Intent().putExtra("fragment_class", UploadImageFragment.class)
                .putExtra(KEY_TO_ALBUM, toAlbum)
                .putExtra(KEY_SHOW_BURN, showBurn)
                .putExtra(KEY_TYPE, type)
                .putExtra(KEY_AVATAR_CROP, avatarCrop)
                .putExtra(KEY_EMPTY, userLevel);
    }
    @Override
    protected int getContentLayoutRes() {
        return R.layout.upload_image_fragment;
    }

    /**
     * A null or missing file is treated as a cancel and goes back. On success the OK button
     * becomes selected, which is what lets onOkClicked upload. Throwable is caught so a decode
     * error, including running out of memory, shows a toast and finishes instead of crashing.
     */
    private void loadImage(@Nullable File file) {
        if (file == null || !file.exists()) {
            onCancel();
            return;
        }
        try {
            imageFile = file;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            simple_image_view.setImageBitmap(bitmap);
            ok_gradient_button.setSelected(true);
        } catch (Throwable tr) {
            tr.printStackTrace();
            ToastUtil.show("");
            finishActivity();
        }
    }

    /**
     * With avatarCrop, the crop result is written to upload.jpg in the app's external files
     * directory; the parent directory is created first so the crop output has somewhere to go.
     * Example: userLevel 0 gives a 640x640 square, while any other level gives 480x640 (3:4).
     * Without a crop, imageCount 0 opens a single gallery pick; otherwise the burn checkbox is
     * hidden and the multi-image screen opens, returning under PICK_REQUEST_CODE.
     */
    private void launchPicker() {
        if (avatarCrop) {
            File tempFile = new File(hostContext.getExternalFilesDir(null), "upload.jpg");
            if (tempFile.getParentFile() != null && !tempFile.getParentFile().exists()) {
                //noinspection ResultOfMethodCallIgnored
                tempFile.getParentFile().mkdirs();
            }
            final Uri uri = Uri.fromFile(tempFile);
            // 裁剪配置
            CropOptions cropOptions;
            if (userLevel == 0) {
                // 头像正方形
                cropOptions = new CropOptions.Builder()
                        .setWithOwnCrop(true)
                        .setAspectX(1)
                        .setAspectY(1)
                        .setOutputX(640)
                        .setOutputY(640)
                        .create();
            } else {
                // 3:4 裁剪
                cropOptions = new CropOptions.Builder()
                        .setWithOwnCrop(true)
                        .setAspectX(3)
                        .setAspectY(4)
                        .setOutputX(480)
                        .setOutputY(640)
                        .create();
            }
            getTakePhoto().onPickFromGalleryWithCrop(uri, cropOptions);
        } else {
            if (imageCount == 0) {
                getTakePhoto().onPickFromGallery();
            } else {
                burn_check_box.setVisibility(View.GONE);
                ChatRequest chatRequest = new ChatRequest("/yueniao/MultiImageActivity");
                chatRequest.showBurn = showBurn;
                chatRequest.maxCount = imageCount;
                Router.startForResult(this, chatRequest, PICK_REQUEST_CODE, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
        }
    }

    /**
     * Creates TakePhoto lazily, so every caller, including onSaveInstanceState and
     * onActivityResult, shares one instance.
     */
    @NonNull
    private TakePhoto getTakePhoto() {
        if(takePhoto == null) {
            takePhoto = createTakePhoto();
        }
        return takePhoto;
    }

    /**
     * checkRequiredExtras requires to_album and show_burn; the other extras default to false or 0.
     * The account's burn-disabled setting overrides showBurn, and this runs before onViewCreated
     * uses showBurn for the checkbox.
     */
    @Override
    protected void onReadArguments(@NonNull Intent intent, @NonNull Bundle arguments) {
        super.onReadArguments(intent, arguments);
        checkRequiredExtras(intent, KEY_TO_ALBUM, KEY_SHOW_BURN);
        toAlbum = intent.getBooleanExtra(KEY_TO_ALBUM, false);
        showBurn = intent.getBooleanExtra(KEY_SHOW_BURN, false);
        avatarCrop = intent.getBooleanExtra(KEY_AVATAR_CROP, false);

        type = intent.getIntExtra(KEY_TYPE, 0);
        userLevel = intent.getIntExtra(KEY_EMPTY, AccountManager.getInstance().getUserLevel());
        imageCount = intent.getIntExtra(KEY_MULTI_IMAGE, 0);
        if (AccountManager.getInstance().isBurnDisabled()) {
            showBurn = false;
        }
    }

    /**
     * Only a result tagged with this class name and with all permissions granted opens the picker;
     * a refusal or any other request id goes back.
     */
    @Override
    public void onResult(@NonNull String requestId, boolean allGranted) {
        if (UploadImageFragment.class.getName().equals(requestId)) {
            if (allGranted) {
                launchPicker();
            } else {
                hostActivity.onBackPressed();
            }
        } else {
            hostActivity.onBackPressed();
        }
    }

    /**
     * An empty compressed path is ignored. When burn is offered for this level, the image is only
     * previewed, so the user can set the checkbox and press OK; otherwise loadImage sets imageFile
     * and the upload starts at once.
     */
    @Override
    public void takeSuccess(TResult result) {
        String compressedFilePath = result.getImage().getCompressPath();
        if (TextUtils.isEmpty(compressedFilePath)) {
            return;
        }
        if (showBurn && Gender.allowsBurn(userLevel)) {
            loadImage(new File(compressedFilePath));
        } else {
            loadImage(new File(compressedFilePath));
            uploadFile(imageFile);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtil.show("");
        finishActivity();
    }
    @Override
    public void takeCancel() {
        onCancel();
    }

    /**
     * After the base handling, the whole host activity is closed, so a failed request never leaves
     * the user on this screen.
     */
    @Override
    protected void onError(@NonNull Throwable thr) {
        super.onError(thr);
        hostActivity.finish();
    }

    /**
     * Returns early while an upload is running or with no file. The remote name is a random name
     * plus the file's real extension. On success the URL list is reset to the single new URL, the
     * checkbox state is appended as its burn flag, and uploadSelected registers it with the
     * server. An empty URL only dismisses the loading view and shows a toast, leaving uploading
     * set.
     */
    void uploadFile(File file) {
        if(uploading) return;
        if(file == null) return;
        uploading = true;
        showLoading(false, false);
        FileUploader.getInstance().uploadFile(getContext(), new FileUploader.UploadCallback() {
            @Override
            public void onProgress(long total, long current) {

            }

            @Override
            public void onSuccess(String url) {
                if (!TextUtils.isEmpty(url)) {
                    KEY_USER_IMAGE.clear();
                    KEY_USER_IMAGE.add(url);
                    KEY_RETURN_BURN_FLAGS.add(burn_check_box.isChecked() ? 1 : 0);
                    uploadSelected();
                } else {
                    dismissLoading();
                    ToastUtil.show("");
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // Clearing the flag lets the user press OK again to retry.
                uploading = false;
                dismissLoading();
                ToastUtil.show("上传失败");
            }
        }, AppUtil.randomFileName() + getImageExtension(file.getPath()), file.getPath());
    }


    @Override
    public String getStatPageName() {
        return "19";
    }

    /**
     * Reads only the image header (inJustDecodeBounds) to get the MIME type. Example: "image/png"
     * gives ".png". An unreadable file or an unknown type gives ".jpg".
     */
    private String getImageExtension(String filePath)
    {
        final BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, option);
        String mime = option.outMimeType;
        if(TextUtils.isEmpty(mime)) {
            return ".jpg";
        }
        // 去掉 "image/" 前缀
        return "." + mime.substring(6);
    }

    /**
     * Sets up TakePhoto with this fragment as both host and result listener, turns on image
     * correction, and applies FileUploader's compression config, so takeSuccess receives a
     * compressed path.
     */
    @NonNull
    private TakePhoto createTakePhoto() {
        TakePhotoImpl takePhotoImpl = new TakePhotoImpl(this, this);
        TakePhotoOptions takePhotoOptions = new TakePhotoOptions.Builder().create();
        takePhotoOptions.setCorrectImage(true);
        takePhotoImpl.setTakePhotoOptions(takePhotoOptions);
        takePhotoImpl.onEnableCompress(FileUploader.getInstance().getCompressConfig(), false);
        return takePhotoImpl;
    }
    
    /**
     * Multi-image results come back under PICK_REQUEST_CODE as a List of Image in "list_data".
     * Each image is compressed into a copy, the copies are uploaded, and the first one is
     * previewed. An empty or missing list, or a cancelled result, finishes the activity. Any other
     * request code goes to TakePhoto.
     */
    @Override
    @TryCatchHandler(afterMethod = "finish")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PICK_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Logger.d(KEY_EMPTY + System.currentTimeMillis());
                Serializable serializable = data.getSerializableExtra("list_data");
                if (serializable instanceof List) {
                    //noinspection unchecked
                    List<Image> images = (List<Image>) serializable;
                    if (!images.isEmpty()) {
                        // 成功
                        showLoading(false, false);
                        List<Image> copyImages = new ArrayList<>();
                        for (Image image : images) {
                            copyImages.add(image.copy(ImageCompressor.getInstance().compress(requireHostActivity(), image)));
                        }
                        uploadImageList(copyImages);
                        loadImage(new File(copyImages.get(0).path));
                        return;
                    }
                }

                finishActivity();

            } else {
                finishActivity();
            }
            return;
        }
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Each image gets a random name with its detected extension before upload. On success, only
     * images with a non-empty ossUrl are added to the URL list along with their burn flag, so the
     * two lists stay the same length. The url argument of onSuccess is not used here.
     */
    private void uploadImageList(final List<Image> images) {
        for (Image image : images) {
            File bigFile = new File(image.path);
            image.name = AppUtil.randomFileName() + getImageExtension(bigFile.getPath());
        }
        Logger.d("begin upload start ");
        FileUploader.getInstance().uploadImages(getContext(), new FileUploader.UploadCallback() {
            @Override
            public void onProgress(long total, long current) {

            }

            @Override
            public void onSuccess(String url) {
                for (Image image : images) {
                    if (!TextUtils.isEmpty(image.ossUrl)) {
                        KEY_USER_IMAGE.add(image.ossUrl);
                        KEY_RETURN_BURN_FLAGS.add(image.burn ? 1 : 0);
                    }
                }
                Logger.d("begin uploadUrl start ");
                uploadSelected();
                Logger.d("successImg");
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissLoading();
                ToastUtil.show("上传失败");
            }
        }, images);
    }

    /**
     * Deletes the previewed file before the normal back handling.
     */
    @Override
    public boolean onBackPressed() {
        if (imageFile != null) {
            try {
                imageFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onBackPressed();
    }

    /**
     * The status bar is set to black with light icons. The burn checkbox is shown only when the
     * account does not hide it, showBurn is set and Gender.allowsBurn accepts the level; INVISIBLE
     * keeps its space in the layout. The permission dialog reports to onResult, which starts the
     * picker, so picking always waits for this dialog.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        StatusBarDelegate statusBar = (StatusBarDelegate) StatusBarCompat.create(requireHostActivity(), 2);
        statusBar.setColor(requireHostActivity(), Color.BLACK);
        statusBar.setDarkIcons(requireHostActivity(), false);

        ivBack.setOnClickListener(this::onBackClicked);
        btOk.setOnClickListener(this::onOkClicked);
        if (AccountManager.getInstance().isBurnHidden()) {
            burn_check_box.setVisibility(View.INVISIBLE);
        } else {
            burn_check_box.setVisibility(showBurn && Gender.allowsBurn(userLevel) ? View.VISIBLE : View.INVISIBLE);
        }

        GetPermissionDialogFragment.show3(getChildFragmentManager(),
                new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                UploadImageFragment.class.getName(), 4, this);
    }
    private void showBitmap(final Bitmap bitmap) {
        simple_image_view.setImageBitmap(bitmap);
        ok_gradient_button.setSelected(true);
    }

    /**
     * Example: type 0 with avatarCrop gives realType 4, without it realType 1; a positive type is
     * used as given.
     */
    private void uploadSelected() {
        int realType = type;
        if (type <= 0) {
            realType = avatarCrop ? 4 : 1;
        }

        // 类型 8 走自拍认证图上传接口
        if (type == 8) {
            // Type 8 needs the previewed file; without one the activity finishes as cancelled.
            if (imageFile == null) {
                hostActivity.setResult(Activity.RESULT_CANCELED);
                hostActivity.finish();
                return;
            }
            final String filePath = imageFile.getPath();
            if (uploadedUrls.contains(filePath)) {
                hostActivity.setResult(Activity.RESULT_OK, new Intent());
                hostActivity.finish();
            } else {
                // Sends only the first URL and first burn flag. On success the path is recorded in
                // uploadedUrls, and the server's data is returned under KEY_URL.
                requestWithLoading(0, requests.upload.uploadRzSelfImages(KEY_USER_IMAGE.get(0), realType,
                        KEY_RETURN_BURN_FLAGS.get(0), toAlbum ? 1 : 0),
                        new ResponseCallback<UploadRzSelfImagesResponse>() {
                            @Override
                            public Class<UploadRzSelfImagesResponse> getResponseClass() {
                                return UploadRzSelfImagesResponse.class;
                            }
                            @Override
                            public void onSuccess(UploadRzSelfImagesResponse data) {
                                uploadedUrls.add(filePath);
                                dismissLoading();
                                ToastUtil.show(data.msg);
                                hostActivity.setResult(Activity.RESULT_OK,
                                        new Intent().putExtra(KEY_URL, data.data).putExtra(KEY_RETURN_BURN, KEY_RETURN_BURN_FLAGS));
                                hostActivity.finish();
                                uploading = true;
                                Logger.d("begin uploadUrl onSuccess ");
                            }
                            @Override
                            public void onFailure(Throwable t, RequestError error) {
                                dismissLoading();
                                UploadImageFragment.this.onError(t);
                                uploading = false;
                                Logger.d("begin uploadUrl onFailure ");
                            }
                        });
            }

        } else {
            // Sends the whole URL list with the burn flags; success goes through onResponse.
            requestWithLoading(0, requests.upload.uploadImages(KEY_USER_IMAGE, realType, KEY_RETURN_BURN_FLAGS,
                    toAlbum ? 1 : 0), new ResponseCallback<UploadImagesResponse>() {
                @Override
                public Class<UploadImagesResponse> getResponseClass() {
                    return UploadImagesResponse.class;
                }
                @Override
                public void onSuccess(UploadImagesResponse data) {
                    onResponse(data);
                    Logger.d("begin uploadUrl onSuccess ");
                }
                @Override
                public void onFailure(Throwable t, RequestError error) {
                    dismissLoading();
                    UploadImageFragment.this.onError(t);
                    uploading = false;
                    Logger.d("begin uploadUrl onFailure ");
                }
            });
        }
    }
    /**
     * Returns the server's data under KEY_URL, or the uploaded URL list when data is null,
     * together with the burn flags, then finishes.
     */
    @Override
    protected void onResponse(@NonNull UploadImagesResponse response) {
        super.onResponse(response);
        dismissLoading();
        ToastUtil.show(response.msg);
        hostActivity.setResult(Activity.RESULT_OK, new Intent().putExtra(KEY_URL, response.data != null
                ? response.data : KEY_USER_IMAGE).putExtra(KEY_RETURN_BURN, KEY_RETURN_BURN_FLAGS));
        hostActivity.finish();
        uploading = true;
    }

    /**
     * TakePhoto saves its own state into the same bundle, so a pick or crop in progress can resume
     * after the fragment is re-created.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        getTakePhoto().onSaveInstanceState(outState);
    }

    private void onCancel() {
        hostActivity.onBackPressed();
    }

    private void onBackClicked(View view) {
        onCancel();
    }

    /**
     * The button is selected only after loadImage has shown an image, so a tap before then does
     * nothing.
     */
    private void onOkClicked(View view) {
        if (ok_gradient_button.isSelected())
            uploadFile(imageFile);
    }


}
