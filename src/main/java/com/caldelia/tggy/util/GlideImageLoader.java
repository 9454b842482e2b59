/*
 * Adapter that plugs the app's ImageLoadUtil helpers into the image picker library's ImageLoader
 * interface, forwarding each display call with its activity, path or bitmap, target view and size.
 */
package com.caldelia.tggy.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;

public class GlideImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        ImageLoadUtil.loadImage(activity, path, imageView,width,height);
    }

    @Override
    public void displayImageFromNet(Activity activity, String path, ImageView imageView, int width, int height) {
        // Width and height are not passed on here; the network loader takes path first, then
        // activity and view.
        ImageLoadUtil.loadNetImage(path, activity, imageView);
    }

    @Override
    public void displayImagePreviewByBitmap(Activity activity, Bitmap bitmap, ImageView imageView, int width, int height) {
        ImageLoadUtil.loadPreviewBitmap(activity, bitmap, imageView,width,height);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        ImageLoadUtil.loadPreviewImage(activity, path, imageView,width,height);
    }

    @Override
    public void clearMemoryCache() { }
}
