package com.caldelia.tggy.business.user;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.caldelia.tggy.R;

/**
 * Puts the ranking picture that TopListFragment loads as its image's background; when it cannot be
 * loaded the bundled top_list picture stands there, as on a failed request.
 */
final class TopListImageListener implements RequestListener<Drawable> {

    private final TopListFragment fragment;

    TopListImageListener(TopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (fragment.image != null) {
            fragment.image.post(() -> {
                if (fragment.image != null) {
                    fragment.image.setBackgroundResource(R.drawable.top_list);
                }
            });
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (fragment.image != null) {
            fragment.image.post(() -> {
                if (fragment.image != null) {
                    fragment.image.setBackground(resource);
                }
            });
        }
        return false;
    }
}
