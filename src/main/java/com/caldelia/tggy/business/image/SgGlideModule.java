/*
 * Configures Glide for the whole app: sizes for the memory cache and bitmap pool, a disk cache in
 * internal cache storage, low-memory default decoding, and a custom loader for GlideUrl requests.
 * Glide's annotation processor finds the @GlideModule class and calls these methods once at
 * startup.
 */
package com.caldelia.tggy.business.image;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;

@GlideModule
public final class SgGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Asks for four screens' worth of pixels for both the memory cache and the bitmap pool.
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context)
                .setMemoryCacheScreens(4)
                .setBitmapPoolScreens(4)
                .build();

        int memoryCacheSize = calculator.getMemoryCacheSize();
        int bitmapPoolSize = calculator.getBitmapPoolSize();

        builder.setDiskCache(new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context));
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool(bitmapPoolSize));

        // RGB_565 uses 2 bytes per pixel instead of 4, which halves decoded bitmap memory but
        // gives up alpha. Disallowing hardware bitmaps keeps the pixels in app memory.
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565).disallowHardwareConfig());
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Replacing the loader, rather than appending one, sends every GlideUrl fetch through
        // GlideUrlLoader instead of Glide's default loader.
        registry.replace(GlideUrl.class, InputStream.class,
                new GlideUrlLoader.Factory());

    }
}
