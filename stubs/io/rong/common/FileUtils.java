// Stand-in for RongCloud IMLib (io.rong.common.FileUtils): where the SDK keeps downloaded/recorded media.
package io.rong.common;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /** The folder for media of the given kind ("video", "audio", "image" …), created when missing. */
    public static String getMediaDownloadDir(Context context, String type) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, type == null ? "media" : type);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
