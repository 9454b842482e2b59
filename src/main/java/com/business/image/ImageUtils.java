package com.business.image;

import android.widget.ImageView;

/** Shows a URL in an ImageView with the default options of {@link ImageLoader}. */
public final class ImageUtils extends ImageLoader {

    public static void load(ImageView view, String url) {
        display(view, url, null);
    }
}
