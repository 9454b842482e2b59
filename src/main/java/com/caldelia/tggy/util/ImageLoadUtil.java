package com.caldelia.tggy.util;

/**
 * The image loader under the name {@link GlideImageLoader} uses: see {@link ImageLoader}.
 */
public class ImageLoadUtil extends ImageLoader {
}
