package com.business.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.business.image.ImageFileUtil;

/** Writes a bitmap to a cache file and gives its path. */
public final class AppUtils {

    public static String saveToFile(Context context, Bitmap bitmap) {
        return ImageFileUtil.saveBitmapToCache(context, bitmap);
    }
}
