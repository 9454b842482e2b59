// Stand-in for the TakePhoto picture library (here under com.daldario), which no registry serves.
package com.daldario.model;

import java.io.Serializable;

/** Pick options: whether the picture is turned upright by its EXIF orientation. */
public class TakePhotoOptions implements Serializable {

    private boolean correctImage;

    public boolean isCorrectImage() {
        return correctImage;
    }

    public void setCorrectImage(boolean correctImage) {
        this.correctImage = correctImage;
    }

    public static class Builder {

        private final TakePhotoOptions options = new TakePhotoOptions();

        public TakePhotoOptions create() {
            return options;
        }
    }
}
