/*
 * Works in two decode passes. The first reads only the image bounds, and the second decodes with a
 * power-of-two sample size. An exact scale then brings the long side down to the limit before the
 * JPEG file is written. The caller gets the new file's absolute path, or image.path unchanged when
 * the bounds are unreadable, the decode returns null or the write throws.
 */
package com.business.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.caldelia.tggy.activity.images.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Downscales a picked image to at most 1280 px on its long side and writes it as JPEG into the
 * cache folder before upload. When it cannot be read, the original path is kept.
 */
public final class ImageCompressor {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private static final ImageCompressor INSTANCE = new ImageCompressor();

    public static ImageCompressor getInstance() {
        return INSTANCE;
    }

    public String compress(Context context, Image image) {
        String path = image.path;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return path;
        }
        int sample = 1;
        // Doubles the sample while halving once more would still leave at least MAX_SIDE. For
        // example, at 5000 px: 5000/2=2500 gives sample 2, and 5000/4=1250 is below 1280 and
        // stops, so about 2500 px is decoded and the exact scale below takes it to 1280.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide > MAX_SIDE) {
            float scale = (float) MAX_SIDE / longSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            // createScaledBitmap can hand back the same bitmap, so recycling only when it differs
            // keeps the bitmap to be written valid.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        // The timestamp keeps repeated compressions of one file apart, and the regex strips the
        // last extension, so photo.png becomes compress_(millis)_photo.jpg.
        File file = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + "_"
                + new File(path).getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return path;
        } finally {
            // Runs after the return value has been computed, freeing the bitmap on success and on
            // failure alike.
            bitmap.recycle();
        }
    }
}
