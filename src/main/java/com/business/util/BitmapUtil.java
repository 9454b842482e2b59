/*
 * Helpers to free a bitmap or make a scaled copy, which do nothing on a null or recycled bitmap.
 */
package com.business.util;

import android.graphics.Bitmap;

/** Bitmap recycling and scaling. */
public final class BitmapUtil {

    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public static Bitmap scale(Bitmap bitmap, float width, float height) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        // Each size is rounded and kept at least 1, since createScaledBitmap rejects zero; 0.4 by
        // 10.6 gives 1 by 11.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width)), Math.max(1, Math.round(height)), true);
    }
}
