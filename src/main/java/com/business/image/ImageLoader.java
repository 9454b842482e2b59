/*
 * Sends every load through Glide with RequestOptions built from a static default Options, which
 * init replaces. The two display overloads pass their request to into, which starts from the
 * defaults and lays a call's own options over them before loading into the view. load asks for a
 * bitmap of a given size against the application context and reports to a LoadCallback. Options is
 * immutable, is made through its Builder, and turns set flags and non-zero resource ids into Glide
 * options.
 */
package com.business.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.business.app.AppContextHolder;

/**
 * Glide facade. {@link #init} sets the options every display starts from; the options given to a
 * single call are applied on top of them.
 */
public class ImageLoader {

    /**
     * Package-visible so that AvatarLoader can read it. It starts as an Options with nothing set,
     * which adds no Glide options.
     */
    static Options defaults = new Options.Builder().build();

    public static void init(Options options) {
        // A null argument resets to empty defaults instead of storing null, so later calls to
        // defaults.toRequestOptions always have an object.
        defaults = options == null ? new Options.Builder().build() : options;
    }

    public static void display(ImageView view, Uri uri, Options options) {
        // A null view is ignored rather than passed to Glide.with.
        if (view == null) {
            return;
        }
        into(Glide.with(view).load(uri), options, view);
    }

    public static void display(ImageView view, String url, Options options) {
        if (view == null) {
            return;
        }
        into(Glide.with(view).load(url), options, view);
    }

    /** Loads the image as a bitmap of the given size; the callback is called on the main thread. */
    public static void load(String url, LoadCallback<Bitmap> callback, int width, int height) {
        // Uses the application context, so the load is not tied to any screen's lifecycle, and
        // AppContextHolder must be initialised first. A width or height of zero or less becomes
        // SIZE_ORIGINAL, which is the image's own size on that axis.
        Glide.with(AppContextHolder.getContext())
                .asBitmap()
                .load(url)
                .apply(defaults.toRequestOptions())
                .into(new CustomTarget<Bitmap>(width > 0 ? width : CustomTarget.SIZE_ORIGINAL,
                        height > 0 ? height : CustomTarget.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (callback != null) {
                            callback.onLoaded(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }

                    // No view holds the bitmap, so nothing needs resetting when Glide clears the
                    // target.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    static void into(RequestBuilder<Drawable> request, Options options, ImageView view) {
        RequestOptions requestOptions = defaults.toRequestOptions();
        if (options != null) {
            // apply merges: values set in the call's options override the defaults, and unset ones
            // keep the default values. For example, defaults with a placeholder plus a call with
            // only centerCrop give both.
            requestOptions = requestOptions.apply(options.toRequestOptions());
        }
        request.apply(requestOptions).into(view);
    }

    public interface LoadCallback<T> {

        void onLoaded(T result);

        void onFailed();
    }

    /** Display options: placeholder and error images, center crop, memory cache. */
    public static final class Options {

        final int placeholder;
        final int error;
        final boolean centerCrop;
        final boolean cacheInMemory;

        /**
         * Copies the builder's values, so changing the builder afterwards does not alter an
         * Options already built.
         */
        private Options(Builder builder) {
            placeholder = builder.placeholder;
            error = builder.error;
            centerCrop = builder.centerCrop;
            cacheInMemory = builder.cacheInMemory;
        }

        RequestOptions toRequestOptions() {
            RequestOptions options = new RequestOptions();
            // A resource id of 0 means unset, so it is not passed to Glide.
            if (placeholder != 0) {
                options = options.placeholder(placeholder);
            }
            if (error != 0) {
                options = options.error(error);
            }
            if (centerCrop) {
                options = options.centerCrop();
            }
            if (cacheInMemory) {
                // Turns memory caching on explicitly with the automatic disk strategy. When the
                // flag is false nothing is set, which leaves Glide's own defaults.
                options = options.skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            }
            return options;
        }

        public static final class Builder {

            private int placeholder;
            private int error;
            private boolean centerCrop;
            private boolean cacheInMemory;

            public Builder placeholder(@DrawableRes int resId) {
                placeholder = resId;
                return this;
            }

            public Builder error(@DrawableRes int resId) {
                error = resId;
                return this;
            }

            public Builder centerCrop() {
                centerCrop = true;
                return this;
            }

            public Builder cacheInMemory() {
                cacheInMemory = true;
                return this;
            }

            public Options build() {
                return new Options(this);
            }
        }
    }
}
