/*
 * Two entry points share save: one names the file by the current time, and the other takes a name
 * and uses the application context from AppContextHolder. save prefers the external cache folder,
 * falls back to the internal one, writes JPEG at quality 90 and returns the absolute path. It
 * returns null for a null context or bitmap, a recycled bitmap or a write error.
 */
package com.business.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.business.app.AppContextHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Writes bitmaps to JPEG files in the cache folder (for the share SDKs) and gives their paths. */
public final class ImageFileUtil {

    public static String saveBitmapToCache(Context context, Bitmap bitmap) {
        return save(context, bitmap, "share_" + System.currentTimeMillis());
    }

    public static String saveBitmapWithName(Bitmap bitmap, String name) {
        return save(AppContextHolder.getContext(), bitmap, name);
    }

    private static String save(Context context, Bitmap bitmap, String name) {
        if (context == null || bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // An existing file of the same name is overwritten, because FileOutputStream truncates it.
        File file = new File(dir, name + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
