// Stand-in for the TakePhoto picture library (here under com.daldario), which no registry serves.
package com.daldario.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.daldario.model.CompressConfig;
import com.daldario.model.ContextWrap;
import com.daldario.model.CropOptions;
import com.daldario.model.TImage;
import com.daldario.model.TResult;
import com.daldario.model.TakePhotoOptions;
import com.daldario.permission.PermissionManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The gallery pick through Android intents. A picked content Uri is copied into a cache file;
 * a crop is centred on the picture at the requested aspect ratio (or done by the system crop
 * screen when own crop is off); then the picture is turned upright and compressed as configured.
 */
public class TakePhotoImpl implements TakePhoto {

    private static final int RC_PICK = 1001;
    private static final int RC_PICK_CROP = 1002;
    private static final int RC_CROP = 1003;

    private static final String STATE_OUTPUT_URI = "takephoto_output_uri";
    private static final String STATE_CROP_OPTIONS = "takephoto_crop_options";

    private final ContextWrap contextWrap;
    private final TakeResultListener listener;
    private TakePhotoOptions takePhotoOptions = new TakePhotoOptions.Builder().create();
    private CompressConfig compressConfig;
    private PermissionManager.TPermissionType permissionType;
    private Uri outPutUri;
    private CropOptions cropOptions;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.contextWrap = ContextWrap.of(activity);
        this.listener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.contextWrap = ContextWrap.of(fragment);
        this.listener = listener;
    }

    public void setTakePhotoOptions(TakePhotoOptions options) {
        takePhotoOptions = options;
    }

    /** Compress picked pictures with config (null: keep them as they are). */
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // The showCompressDialog argument is ignored in this stub, so no progress dialog appears,
        // unlike the library, which shows one while compressing when the argument is true.
        compressConfig = config;
    }

    @Override
    public void permissionNotify(PermissionManager.TPermissionType type) {
        permissionType = type;
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        pick(RC_PICK_CROP);
    }

    @Override
    public void onPickFromGallery() {
        pick(RC_PICK);
    }

    private void pick(int requestCode) {
        if (permissionType == PermissionManager.TPermissionType.WAIT) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        try {
            contextWrap.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(TImage.of("", null)), "no gallery app");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable(STATE_OUTPUT_URI);
            cropOptions = (CropOptions) savedInstanceState.getSerializable(STATE_CROP_OPTIONS);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(STATE_OUTPUT_URI, outPutUri);
        outState.putSerializable(STATE_CROP_OPTIONS, cropOptions);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK && requestCode != RC_PICK_CROP && requestCode != RC_CROP) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        try {
            if (requestCode == RC_CROP) {
                deliver(outPutUri.getPath());
                return;
            }
            Uri picked = data == null ? null : data.getData();
            if (picked == null) {
                listener.takeFail(TResult.of(TImage.of("", null)), "no picture");
                return;
            }
            if (requestCode == RC_PICK) {
                deliver(copyToFile(picked));
            } else if (cropOptions.isWithOwnCrop()) {
                deliver(crop(copyToFile(picked)));
            } else {
                startSystemCrop(picked);
            }
        } catch (IOException | RuntimeException e) {
            listener.takeFail(TResult.of(TImage.of("", null)), String.valueOf(e.getMessage()));
        }
    }

    private void startSystemCrop(Uri source) {
        Intent intent = new Intent("com.android.camera.action.CROP")
                .setDataAndType(source, "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .putExtra("crop", "true")
                .putExtra("aspectX", cropOptions.getAspectX())
                .putExtra("aspectY", cropOptions.getAspectY())
                .putExtra("outputX", cropOptions.getOutputX())
                .putExtra("outputY", cropOptions.getOutputY())
                .putExtra("scale", true)
                .putExtra("return-data", false)
                .putExtra(MediaStore.EXTRA_OUTPUT, outPutUri)
                .putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        contextWrap.startActivityForResult(intent, RC_CROP);
    }

    /** Copies the picked picture into a cache file (a file Uri is used in place). */
    private String copyToFile(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Activity activity = contextWrap.getActivity();
        File file = new File(activity.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }

    /** Crops the largest centred area of the requested aspect ratio and scales it to the output size. */
    private String crop(String path) throws IOException {
        Bitmap source = upright(path);
        int aspectX = cropOptions.getAspectX() > 0 ? cropOptions.getAspectX() : source.getWidth();
        int aspectY = cropOptions.getAspectY() > 0 ? cropOptions.getAspectY() : source.getHeight();
        int width = source.getWidth();
        int height = width * aspectY / aspectX;
        if (height > source.getHeight()) {
            height = source.getHeight();
            width = height * aspectX / aspectY;
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2,
                Math.max(1, width), Math.max(1, height));
        if (cropOptions.getOutputX() > 0 && cropOptions.getOutputY() > 0) {
            cropped = Bitmap.createScaledBitmap(cropped, cropOptions.getOutputX(), cropOptions.getOutputY(), true);
        }
        String target = outPutUri != null && outPutUri.getPath() != null ? outPutUri.getPath() : path;
        write(cropped, target, 95);
        return target;
    }

    private void deliver(String path) throws IOException {
        if (takePhotoOptions != null && takePhotoOptions.isCorrectImage() && rotation(path) != 0) {
            write(upright(path), path, 95);
        }
        TImage image = TImage.of(path, null);
        if (compressConfig != null) {
            image.setCompressPath(compress(path));
        }
        listener.takeSuccess(TResult.of(image));
    }

    private String compress(String path) throws IOException {
        Bitmap bitmap = upright(path);
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide > compressConfig.getMaxPixel()) {
            float scale = (float) compressConfig.getMaxPixel() / longSide;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > compressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        // one file per source, so the same picture picked again comes back under the same path
        File file = new File(contextWrap.getActivity().getCacheDir(), "compress_" + Integer.toHexString(path.hashCode()) + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
        }
        return file.getAbsolutePath();
    }

    /** The picture decoded and turned by its EXIF orientation. */
    private static Bitmap upright(String path) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IOException("not a picture: " + path);
        }
        int degrees = rotation(path);
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static int rotation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private static void write(Bitmap bitmap, String path, int quality) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
    }
}
