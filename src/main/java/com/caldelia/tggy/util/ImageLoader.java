/*
 * Wraps Glide for the images the app shows: many public names only forward to a few core load
 * overloads, which build RequestOptions through the private cornered, sized and withPlaceholder
 * helpers. Bitmap loads without a view go through into with the application context and report to
 * a callback. Blurred and watermarked loads add the nested Blur and Watermark transformations.
 * Viewed burn-after-reading urls are kept as a string set in SharedPreferences: recordView adds to
 * it, and isCached and its aliases read it.
 */
package com.caldelia.tggy.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.business.app.AppContextHolder;
import com.business.image.ImageCallback;
import com.business.image.ResourceCallbacks;
import com.business.image.WatermarkBuilder;
import com.business.image.WatermarkText;
import com.caldelia.tggy.R;
import com.caldelia.tggy.enumeration.Gender;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashSet;
import java.util.Set;

/**
 * The app's Glide helpers: plain, sized, rounded, circle, blurred and watermarked loads, avatars
 * with a placeholder by sex, bitmap loads with a callback, and the record of burn-after-reading
 * urls this device has already viewed.
 */
public class ImageLoader {

    /**
     * Name of the private SharedPreferences file and the key of the string set inside it that
     * holds viewed urls; changing either forgets the views recorded so far.
     */
    private static final String VIEWED_PREFS = "viewed_urls";
    private static final String VIEWED_KEY = "urls";

    // ---- plain loads ----

    public static void load(ImageView view, String url) {
        // A null view makes the call a no-op, so callers may pass a view that was never found.
        if (view == null) {
            return;
        }
        // Glide.with(view) ties the request to the lifecycle of the view's fragment or activity,
        // so it stops when that screen goes away.
        Glide.with(view).load(url).into(view);
    }

    /** Loads the url, cropped to a circle when circle is true. */
    public static void load(ImageView view, String url, boolean circle) {
        load(view, url, circle, 0);
    }

    public static void load(ImageView view, String url, boolean circle, int placeholder) {
        if (view == null) {
            return;
        }
        // The same id serves as placeholder and error image; withPlaceholder drops ids that are no
        // resource, so 0 (as passed by the three-argument overload) means neither.
        RequestOptions options = withPlaceholder(new RequestOptions(), placeholder, placeholder);
        options = circle ? options.circleCrop() : options.centerCrop();
        Glide.with(view).load(url).apply(options).into(view);
    }

    /** Loads the url with a placeholder drawable; values that are no resource id mean none. */
    public static void load(ImageView view, String url, int placeholder) {
        if (view == null) {
            return;
        }
        Glide.with(view).load(url)
                .apply(withPlaceholder(new RequestOptions().centerCrop(), placeholder, placeholder))
                .into(view);
    }

    /** Loads the url at width x height with rounded corners of radius px (0: square). */
    public static void load(ImageView view, String url, int radius, int width, int height) {
        // 0 for placeholder and error means no drawable for either.
        load(view, url, radius, width, height, 0, 0);
    }

    public static void load(ImageView view, String url, int radius, int width, int height,
                            int placeholder, int error) {
        if (view == null) {
            return;
        }
        // Options are built inside out: cornered picks the crop, sized may fix the decode size,
        // withPlaceholder adds drawables. Example: radius 8 at 200 x 200 gives CenterCrop plus
        // RoundedCorners(8), decoded at 200 x 200.
        Glide.with(view).load(url)
                .apply(withPlaceholder(sized(cornered(radius), width, height), placeholder, error))
                .into(view);
    }

    public static void loadImage(ImageView view, String url) {
        load(view, url);
    }

    public static void loadImage(ImageView view, String url, boolean circle) {
        load(view, url, circle);
    }

    public static void loadImage(ImageView view, String url, int placeholder) {
        load(view, url, placeholder);
    }

    public static void loadImage(ImageView view, String url, int radius, int width, int height) {
        load(view, url, radius, width, height);
    }

    public static void loadImage(ImageView view, String url, com.business.image.ImageLoader.Options options) {
        com.business.image.ImageLoader.display(view, url, options);
    }

    /** Loads with the given display options, cropped to a circle when circle is true. */
    public static void loadImageWithOptions(ImageView view, String url, boolean circle,
                                            com.business.image.ImageLoader.Options options) {
        if (view == null) {
            return;
        }
        // Without a circle the business loader displays with its own options; with a circle those
        // options are not used and Glide crops to a circle.
        if (!circle) {
            com.business.image.ImageLoader.display(view, url, options);
            return;
        }
        Glide.with(view).load(url).circleCrop().into(view);
    }

    public static void loadImage(ImageView view, String url, RequestListener<Drawable> listener) {
        if (view == null) {
            return;
        }
        Glide.with(view).load(url).listener(listener).into(view);
    }

    public static void loadSized(ImageView view, String url, int width, int height) {
        // Radius 0 makes cornered fall back to a plain center crop.
        load(view, url, 0, width, height);
    }

    public static void loadSized(ImageView view, String url, int radius, int width, int height) {
        load(view, url, radius, width, height);
    }

    public static void loadResized(ImageView view, String url, int radius, int width, int height) {
        load(view, url, radius, width, height);
    }

    public static void loadCropped(ImageView view, String url, int radius, int width, int height) {
        load(view, url, radius, width, height);
    }

    public static void loadRoundImage(ImageView view, String url, int radius, int width, int height) {
        load(view, url, radius, width, height);
    }

    public static void loadRounded(ImageView view, String url, int radius) {
        if (view == null) {
            return;
        }
        Glide.with(view).load(url).apply(cornered(radius)).into(view);
    }

    public static void loadRounded(ImageView view, String url, int radius, int width, int height) {
        load(view, url, radius, width, height);
    }

    public static void loadPhoto(ImageView view, String url, int radius, int width, int height,
                                 int placeholder, int error) {
        load(view, url, radius, width, height, placeholder, error);
    }

    public static void loadCircleImage(ImageView view, String url, boolean withPlaceholder) {
        // false passes 0, which isResource treats as no drawable.
        load(view, url, true, withPlaceholder ? R.drawable.placehold_img : 0);
    }

    public static void display(ImageView view, String url) {
        load(view, url);
    }

    public static void display(ImageView view, File file) {
        if (view == null) {
            return;
        }
        Glide.with(view).load(file).centerCrop().into(view);
    }

    /** Shows the blurred rendering of the url at width x height (the burnt state of an image). */
    public static void display(ImageView view, String url, int width, int height) {
        // Same shape as the sized url loads, but this overload always shows the blurred rendering.
        loadBlurred(view, url, width, height);
    }

    public static void loadBlurred(ImageView view, String url, int width, int height) {
        if (view == null) {
            return;
        }
        // CenterCrop runs before Blur, so the blur works on the cropped image; sized only
        // overrides when both sides are positive.
        Glide.with(view).load(url)
                .apply(sized(new RequestOptions().transform(new CenterCrop(), new Blur()), width, height))
                .into(view);
    }

    public static void loadBurntImage(ImageView view, String url) {
        if (view == null) {
            return;
        }
        // No size override here, so the view's own size decides the decode size.
        Glide.with(view).load(url).transform(new CenterCrop(), new Blur()).into(view);
    }

    /** Loads the full image, with the app's watermark drawn over it when watermark is true. */
    public static void loadImageWithWatermark(ImageView view, String url, boolean watermark,
                                              RequestListener<Drawable> listener) {
        if (view == null) {
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(view).load(url).listener(listener);
        if (watermark) {
            // The watermark is added only when asked, so one url can be cached with and without
            // it; Watermark's equals and disk key keep the two apart.
            request = request.transform(new Watermark(view.getContext()));
        }
        request.into(view);
    }

    // ---- avatars and videos ----

    /** Loads an avatar, with the default avatar of the given sex while loading or on failure. */
    public static void loadAvatar(ImageView view, String url, int sex) {
        loadAvatar(view, url, 0, 0, sex);
    }

    public static void loadAvatar(ImageView view, String url, int width, int height, int sex) {
        if (view == null) {
            return;
        }
        // A female sex gets the female default avatar, any other value the general placeholder;
        // the same drawable shows while loading and on error.
        int placeholder = Gender.isFemale(sex) ? R.drawable.default_avatar_female : R.drawable.placehold_img;
        Glide.with(view).load(url)
                .apply(withPlaceholder(sized(new RequestOptions().centerCrop(), width, height), placeholder, placeholder))
                .into(view);
    }

    /** Shows the first frame of a video. */
    public static void loadVideoThumbnail(ImageView view, String url) {
        if (view == null) {
            return;
        }
        // frameOf(0) asks Glide's video decoder for the frame at time 0, the first frame.
        Glide.with(view).load(url).apply(RequestOptions.frameOf(0).centerCrop()).into(view);
    }

    public static void loadVideoCover(ImageView view, String url) {
        loadVideoThumbnail(view, url);
    }

    public static void loadCover(ImageView view, String url) {
        loadVideoThumbnail(view, url);
    }

    // ---- bitmaps with a callback ----

    public static void loadBitmap(String url, ImageCallback.Callback<Bitmap> callback, int width, int height) {
        // The target's size comes from size(): a positive width or height is used as is, 0 or less
        // becomes SIZE_ORIGINAL, the full size.
        into(url, width, height, new CustomTarget<Bitmap>(size(width), size(height)) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // A null callback is allowed; the bitmap is then loaded and dropped.
                if (callback != null) {
                    callback.onSuccess(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callback != null) {
                    callback.onFailure();
                }
            }

            // Nothing is forwarded when Glide clears the bitmap; a callback that keeps it past
            // this point holds a bitmap Glide may reuse.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public static void loadImage(String url, ImageCallback.Callback<Bitmap> callback, int width, int height) {
        loadBitmap(url, callback, width, height);
    }

    public static void loadBitmap(String url, ResourceCallbacks.Callback<Bitmap> callback, int width, int height) {
        // This variant forwards ready and cleared but not failure: CustomTarget's onLoadFailed is
        // left as the default.
        into(url, width, height, new CustomTarget<Bitmap>(size(width), size(height)) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.onResourceReady(resource);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                if (callback != null) {
                    callback.onLoadCleared();
                }
            }
        });
    }

    private static void into(String url, int width, int height, CustomTarget<Bitmap> target) {
        // The application context from AppContextHolder keeps the load independent of any screen;
        // width and height reach Glide through the target, not through this request.
        Glide.with(AppContextHolder.getContext()).asBitmap().load(url).into(target);
    }

    // ---- the image picker's loads (see GlideImageLoader) ----

    public static void loadImage(Activity activity, String path, ImageView view, int width, int height) {
        // Unlike the view loads above, these have no null check and use Glide.with(activity), so
        // the request follows that activity's lifecycle.
        Glide.with(activity).load(source(path)).apply(sized(new RequestOptions().centerCrop(), width, height)).into(view);
    }

    public static void loadNetImage(String url, Activity activity, ImageView view) {
        Glide.with(activity).load(url).centerCrop().into(view);
    }

    public static void loadPreviewImage(Activity activity, String path, ImageView view, int width, int height) {
        // fitCenter shows the whole picture for preview, where the grid load above crops to fill.
        Glide.with(activity).load(source(path)).apply(sized(new RequestOptions().fitCenter(), width, height)).into(view);
    }

    public static void loadPreviewBitmap(Activity activity, Bitmap bitmap, ImageView view, int width, int height) {
        Glide.with(activity).load(bitmap).apply(sized(new RequestOptions().fitCenter(), width, height)).into(view);
    }

    // ---- burn after reading: urls already viewed on this device ----

    /** Whether this device has already viewed the (burn-after-reading) url. */
    public static boolean isCached(String url) {
        // A null url counts as not viewed.
        return url != null && viewedUrls().contains(url);
    }

    public static boolean isDestroyedUrl(String url) {
        return isCached(url);
    }

    public static boolean isVideo(String url) {
        return isCached(url);
    }

    /** Remembers that the url has been viewed, so it shows as burnt from now on. */
    public static void recordView(String url) {
        if (url == null) {
            return;
        }
        // The set returned by SharedPreferences must not be changed in place, so it is copied
        // before adding; apply writes it asynchronously.
        Set<String> urls = new HashSet<>(viewedUrls());
        urls.add(url);
        prefs().edit().putStringSet(VIEWED_KEY, urls).apply();
    }

    private static Set<String> viewedUrls() {
        // A new empty set is the default when nothing has been recorded yet.
        return prefs().getStringSet(VIEWED_KEY, new HashSet<>());
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences(VIEWED_PREFS, Context.MODE_PRIVATE);
    }

    // ---- options ----

    private static RequestOptions cornered(int radius) {
        // CenterCrop runs before RoundedCorners so the corners are cut on the final cropped shape;
        // a radius of 0 or less gives only the center crop.
        return radius > 0
                ? new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius))
                : new RequestOptions().centerCrop();
    }

    private static RequestOptions sized(RequestOptions options, int width, int height) {
        // Both sides must be positive: 300 x 0 leaves the options unchanged and Glide sizes to the
        // target.
        return width > 0 && height > 0 ? options.override(width, height) : options;
    }

    private static RequestOptions withPlaceholder(RequestOptions options, int placeholder, int error) {
        // Placeholder and error are checked separately, so one can be set without the other.
        if (isResource(placeholder)) {
            options = options.placeholder(placeholder);
        }
        if (isResource(error)) {
            options = options.error(error);
        }
        return options;
    }

    /** Resource ids carry a package byte; 0, 1 or -1 (as some callers pass) are none. */
    private static boolean isResource(int id) {
        // Packed resource ids carry the package in the top byte, so 0x7f080012 >>> 24 is 0x7f and
        // passes, while 1 >>> 24 is 0 and fails; -1 has a top byte of 0xff and is excluded by
        // name.
        return id != 0 && id != -1 && (id >>> 24) != 0;
    }

    private static int size(int px) {
        return px > 0 ? px : CustomTarget.SIZE_ORIGINAL;
    }

    /** Local paths load as files, anything else (urls, content uris) as given. */
    private static Object source(String path) {
        return path != null && path.startsWith("/") ? new File(path) : path;
    }

    /** A blur made by scaling down and back up with filtering. */
    static final class Blur extends BitmapTransformation {
        /**
         * ID feeds hashCode and the disk cache key, so it must stay unique to this transformation.
         */
        private static final String ID = "com.caldelia.tggy.util.ImageLoader.Blur";
        private static final int FACTOR = 12;

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Example: a 1200 x 900 bitmap shrinks to 100 x 75, then to 50 x 37, and is scaled
            // back to 1200 x 900; filtered scaling smears the detail into a blur. Math.max keeps
            // each side at least 1 for tiny images.
            int w = Math.max(1, toTransform.getWidth() / FACTOR);
            int h = Math.max(1, toTransform.getHeight() / FACTOR);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
            Bitmap smaller = Bitmap.createScaledBitmap(small, Math.max(1, w / 2), Math.max(1, h / 2), true);
            // The output keeps the input's size rather than outWidth x outHeight, and the pool is
            // not used.
            return Bitmap.createScaledBitmap(smaller, toTransform.getWidth(), toTransform.getHeight(), true);
        }

        @Override
        public boolean equals(Object o) {
            // Blur holds no state, so any two instances are equal, which lets Glide reuse cached
            // blurred results.
            return o instanceof Blur;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Draws the app's name diagonally over the image. */
    static final class Watermark extends BitmapTransformation {
        private static final String ID = "com.caldelia.tggy.util.ImageLoader.Watermark";
        private final String text;

        Watermark(Context context) {
            // The watermark text is the application label resolved through the package manager.
            text = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            WatermarkText watermarkText = new WatermarkText(text)
                    .setTextAlpha(90)
                    .setRotation(-30d)
                    .setTextSize(24d)
                    .setTextColor(Color.WHITE)
                    .setTextShadow(1f, 1, 1, Color.BLACK);
            // The result is the watermark library's output image; the pool and outWidth and
            // outHeight are not used.
            return WatermarkBuilder.create(null, toTransform)
                    .loadWatermarkText(watermarkText)
                    .getWatermark()
                    .getOutputImage();
        }

        @Override
        public boolean equals(Object o) {
            // Two watermarks match only with the same text, and hashCode and the disk key both
            // include the text, so cached results are reused only for the same label.
            return o instanceof Watermark && ((Watermark) o).text.equals(text);
        }

        @Override
        public int hashCode() {
            return (ID + text).hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update((ID + text).getBytes(StandardCharsets.UTF_8));
        }
    }
}
