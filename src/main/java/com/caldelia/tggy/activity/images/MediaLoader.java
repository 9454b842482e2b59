package com.caldelia.tggy.activity.images;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.business.app.AppContextHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reads the device's pictures and videos from the media store, newest first, for the pickers:
 * pictures ({@link LoadingCallback}), pictures and videos ({@link ImageLoadCallback}) and videos of
 * 5 to 15 seconds ({@link VideoLoadCallback}). The query runs in the background and the answer
 * comes on the main thread; it fails when the store cannot be read (no storage permission).
 */
public class MediaLoader {

    /** Pictures, with their file paths. */
    public interface LoadingCallback {
        void onSuccess(List<Image> images);

        void onFailure();
    }

    /** Pictures and videos; from Android 10 on, their paths are content Uri strings. */
    public interface ImageLoadCallback {
        void onLoaded(List<MediaItem> items);

        void onFailed();
    }

    /** Videos of 5 to 15 seconds, with their file paths; failure too when there is none. */
    public interface VideoLoadCallback {
        void onLoaded(List<Image> videos);

        void onFailed();
    }

    private static final long MIN_VIDEO_MS = 5_000;
    private static final long MAX_VIDEO_MS = 15_000;

    private static MediaLoader instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected MediaLoader() {
    }

    /** Called once at start-up. */
    public static synchronized void init() {
        if (instance == null) {
            instance = new MediaLoader();
        }
    }

    public static synchronized MediaLoader getInstance() {
        init();
        return instance;
    }

    public void load(LoadingCallback callback) {
        executor.execute(() -> {
            List<Image> images = new ArrayList<>();
            boolean read = query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, (id, path, name, mime, duration) -> {
                Image image = new Image();
                image.id = id;
                image.path = path;
                image.name = name;
                images.add(image);
            });
            mainHandler.post(() -> {
                if (read) {
                    callback.onSuccess(images);
                } else {
                    callback.onFailure();
                }
            });
        });
    }

    public void load(ImageLoadCallback callback) {
        executor.execute(() -> {
            List<MediaItem> items = new ArrayList<>();
            Row row = (id, path, name, mime, duration) -> {
                MediaItem item = new MediaItem();
                item.id = id;
                item.path = path;
                item.name = name;
                item.mimeType = mime;
                items.add(item);
            };
            boolean read = query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Build.VERSION.SDK_INT >= 29, row)
                    && query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Build.VERSION.SDK_INT >= 29, row);
            mainHandler.post(() -> {
                if (read) {
                    callback.onLoaded(items);
                } else {
                    callback.onFailed();
                }
            });
        });
    }

    public void load(VideoLoadCallback callback) {
        executor.execute(() -> {
            List<Image> videos = new ArrayList<>();
            boolean read = query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, false, (id, path, name, mime, duration) -> {
                if (duration >= MIN_VIDEO_MS && duration <= MAX_VIDEO_MS) {
                    Image video = new Image();
                    video.id = id;
                    video.path = path;
                    video.name = name;
                    videos.add(video);
                }
            });
            mainHandler.post(() -> {
                if (read && !videos.isEmpty()) {
                    callback.onLoaded(videos);
                } else {
                    callback.onFailed();
                }
            });
        });
    }

    private interface Row {
        void add(long id, String path, String name, String mimeType, long durationMs);
    }

    /**
     * Adds every row of the collection, newest first; false when the store gives no answer.
     *
     * @param contentPaths give content Uri strings as paths rather than file paths
     */
    private boolean query(Uri collection, boolean contentPaths, Row row) {
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.Video.VideoColumns.DURATION};
        boolean video = collection.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        if (!video) {
            projection = new String[]{projection[0], projection[1], projection[2], projection[3]};
        }
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(collection, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return false;
            }
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String path = contentPaths ? ContentUris.withAppendedId(collection, id).toString() : cursor.getString(1);
                if (path == null) {
                    continue;
                }
                row.add(id, path, cursor.getString(2), cursor.getString(3), video ? cursor.getLong(4) : 0);
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
