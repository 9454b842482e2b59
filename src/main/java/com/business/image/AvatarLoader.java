package com.business.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Shows an avatar: a circle crop over the default options of {@link ImageLoader}. */
public final class AvatarLoader extends ImageLoader {

    public static void load(ImageView view, String url) {
        if (view == null) {
            return;
        }
        Glide.with(view).load(url).apply(defaults.toRequestOptions()).circleCrop().into(view);
    }
}
