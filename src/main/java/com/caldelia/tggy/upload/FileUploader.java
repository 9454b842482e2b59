package com.caldelia.tggy.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.caldelia.tggy.activity.images.Image;
import com.caldelia.tggy.net.NetHelper;
import com.daldario.model.CompressConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stores local files on the server's file storage and hands back their URL; the screens then
 * register the URL with the API (common/upload and friends). The storage is
 * {@code POST <server>/files?name=<object name>} with the file's bytes as the body, answered by
 * {@code {code,status,msg,data:{url}}}; the server is the host of the API base URL. Callbacks run
 * on the main thread.
 */
public class FileUploader {

    /** onFailure and onError are the same event under the two names the screens use. */
    public interface UploadCallback {
        default void onProgress(long current, long total) {
        }

        void onSuccess(String url);

        default void onFailure(String error) {
            onError(error);
        }

        default void onError(String error) {
        }
    }

    public interface OssUploadCallback extends UploadCallback {
    }

    public interface UploadListener extends UploadCallback {
    }

    private static final FileUploader instance = new FileUploader();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(300, TimeUnit.SECONDS)
            .writeTimeout(300, TimeUnit.SECONDS)
            .build();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected FileUploader() {
    }

    public static FileUploader getInstance() {
        return instance;
    }

    /**
     * @param objectName the name to store it under (its extension is kept)
     * @param localPath  the file on the device
     */
    public void upload(Context context, UploadCallback callback, String objectName, String localPath) {
        executor.execute(() -> {
            try {
                String url = store(objectName, new File(localPath), callback);
                mainHandler.post(() -> callback.onSuccess(url));
            } catch (IOException | RuntimeException e) {
                mainHandler.post(() -> callback.onFailure(e.getMessage() == null ? e.toString() : e.getMessage()));
            }
        });
    }

    public void uploadFile(Context context, UploadCallback callback, String objectName, String localPath) {
        upload(context, callback, objectName, localPath);
    }

    /**
     * Stores every image that has no URL yet and sets its ossUrl; success comes once all are
     * stored (its argument is the last URL), failure at the first error.
     */
    public void uploadImages(Context context, UploadCallback callback, List<Image> images) {
        executor.execute(() -> {
            String last = "";
            try {
                for (Image image : images) {
                    if (image.ossUrl != null && !image.ossUrl.isEmpty()) {
                        last = image.ossUrl;
                        continue;
                    }
                    File file = new File(image.path);
                    image.ossUrl = store(file.getName(), file, callback);
                    last = image.ossUrl;
                }
                String url = last;
                mainHandler.post(() -> callback.onSuccess(url));
            } catch (IOException | RuntimeException e) {
                mainHandler.post(() -> callback.onFailure(e.getMessage() == null ? e.toString() : e.getMessage()));
            }
        });
    }

    /**
     * How picked pictures are compressed before they are stored: longer side at most 1280 pixels,
     * at most 300 KB.
     */
    public CompressConfig getCompressConfig() {
        return new CompressConfig.Builder().setMaxPixel(1280).setMaxSize(300 * 1024).create();
    }

    private String store(String objectName, File file, UploadCallback callback) throws IOException {
        if (!file.isFile()) {
            throw new IOException("no such file: " + file);
        }
        HttpUrl url = HttpUrl.get(NetHelper.getBaseUrl()).newBuilder("/files")
                .build().newBuilder().addQueryParameter("name", objectName).build();
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(MediaType.get("application/octet-stream"), file))
                .build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("upload failed: HTTP " + response.code());
            }
            JsonObject root = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (root.get("code").getAsInt() != 0) {
                throw new IOException(root.has("msg") ? root.get("msg").getAsString() : "upload failed");
            }
            long length = file.length();
            mainHandler.post(() -> callback.onProgress(length, length));
            return root.getAsJsonObject("data").get("url").getAsString();
        }
    }
}
