// Stand-in for RongCloud IMKit (io.rong.imkit.widget.AsyncImageView): an ImageView that shows a portrait from
// a local or http(s) URI, loading remote pictures on a background thread.
package io.rong.imkit.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AsyncImageView extends ImageView {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private Uri loading;

    public AsyncImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /** Shows the picture at the URI (file/content/resource at once, http(s) when loaded). */
    public void setAvatar(Uri avatarUri) {
        loading = avatarUri;
        if (avatarUri == null) {
            return;
        }
        String scheme = avatarUri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            final Uri wanted = avatarUri;
            Thread thread = new Thread(() -> {
                Bitmap bitmap = null;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(wanted.toString()).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(15000);
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                } catch (Exception ignored) {
                    // the placeholder stays
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                final Bitmap result = bitmap;
                MAIN.post(() -> {
                    if (result != null && wanted.equals(loading)) {
                        setImageBitmap(result);
                    }
                });
            }, "rong-avatar");
            thread.setDaemon(true);
            thread.start();
        } else {
            setImageURI(avatarUri);
        }
    }

    /** Shows the placeholder, then the picture at the URL. */
    public void setAvatar(String url, int defaultResId) {
        if (defaultResId != 0) {
            setImageResource(defaultResId);
        }
        if (!TextUtils.isEmpty(url)) {
            setAvatar(Uri.parse(url));
        }
    }

    /** Shows the drawable named defaultResourceName (or resourceId) as placeholder, then the picture at the URL. */
    public void setAvatar(String url, String defaultResourceName, int resourceId) {
        int placeholder = resourceId;
        if (!TextUtils.isEmpty(defaultResourceName)) {
            int named = getResources().getIdentifier(defaultResourceName, "drawable", getContext().getPackageName());
            if (named != 0) {
                placeholder = named;
            }
        }
        setAvatar(url, placeholder);
    }
}
