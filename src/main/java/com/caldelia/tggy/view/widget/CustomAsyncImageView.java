/*
 * An avatar view that loads images through ImageLoader, with memory caching and center cropping,
 * for the Uri and placeholder overloads of setAvatar. The third overload and drawing go straight
 * to the superclass.
 */
package com.caldelia.tggy.view.widget;

import com.business.image.ImageLoader;

import android.content.Context;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.caldelia.tggy.R;

import io.rong.imkit.widget.AsyncImageView;

public class CustomAsyncImageView extends AsyncImageView {

    public CustomAsyncImageView(Context context) {
        super(context);
    }

    public CustomAsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void setAvatar(Uri avatarUri) {
        // A null Uri returns at once and leaves whatever image the view already shows.
        if (avatarUri == null) {
            return;
        }
        ImageLoader.display(this, avatarUri,
                new ImageLoader.Options.Builder()
                        .cacheInMemory()
                        .centerCrop()
                        .placeholder(R.drawable.rc_default_portrait)
                        .error(R.drawable.rc_default_portrait)
                        .build()
        );
    }

    @Override
    public void setAvatar(String url, int placeholder) {
        // A null or empty url returns before loading, so the placeholder is not applied either;
        // otherwise the same placeholder is shown while loading and on error.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageLoader.display(this, url,
                new ImageLoader.Options.Builder()
                        .cacheInMemory()
                        .centerCrop()
                        .placeholder(placeholder)
                        .error(placeholder)
                        .build()
        );
    }

    @Override
    public void setAvatar(String url, String defaultResourceId, int resourceId) {
        super.setAvatar(url, defaultResourceId, resourceId);
    }
}
