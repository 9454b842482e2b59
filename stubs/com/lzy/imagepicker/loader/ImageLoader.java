// Stand-in for ImagePicker (com.lzy.imagepicker), which no registry serves: the picture loader
// interface an app implements to show pictures in the picker.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImageFromNet(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreviewByBitmap(Activity activity, Bitmap bitmap, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
