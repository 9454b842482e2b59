// Stand-in for the TakePhoto picture library (here under com.daldario), which no registry serves.
package com.daldario.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The pictures a pick returned. */
public class TResult {

    private final List<TImage> images;

    private TResult(List<TImage> images) {
        this.images = images;
    }

    public static TResult of(TImage image) {
        return new TResult(new ArrayList<>(Collections.singletonList(image)));
    }

    /** The first picture. */
    public TImage getImage() {
        return images.isEmpty() ? null : images.get(0);
    }
}
