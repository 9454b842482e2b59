package com.caldelia.tggy.activity.images;

/**
 * The media store reader under the name some screens use: see {@link MediaLoader}.
 */
public class ImagesInitializer extends MediaLoader {
}
