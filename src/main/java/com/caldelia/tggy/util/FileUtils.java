package com.caldelia.tggy.util;

import android.content.Context;

import java.io.File;

/**
 * Folders of the app's files.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Path of the app's folder on external storage, or of its internal files folder when there is
     * none.
     */
    public static String getExternalDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
