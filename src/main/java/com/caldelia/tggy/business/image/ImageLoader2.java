package com.caldelia.tggy.business.image;

import com.caldelia.tggy.util.ImageLoader;

/**
 * The image loader under the name some screens use: see {@link ImageLoader}.
 */
public class ImageLoader2 extends ImageLoader {
}
