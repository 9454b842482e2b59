// Stand-in for the TakePhoto picture library (here under com.daldario), which no registry serves.
package com.daldario.model;

import java.io.Serializable;

/**
 * Crop settings: aspect ratio, output size in pixels, and whether the crop is done by this
 * library (a centred crop) or by the system crop screen.
 */
public class CropOptions implements Serializable {

    private int aspectX;
    private int aspectY;
    private int outputX;
    private int outputY;
    private boolean withOwnCrop;

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public int getOutputX() {
        return outputX;
    }

    public int getOutputY() {
        return outputY;
    }

    public boolean isWithOwnCrop() {
        return withOwnCrop;
    }

    public static class Builder {

        private final CropOptions options = new CropOptions();

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            options.withOwnCrop = withOwnCrop;
            return this;
        }

        /** Sets the aspect ratio width. */
        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        /** Sets the aspect ratio height. */
        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        /** Sets the output width in pixels. */
        public Builder setOutputX(int outputX) {
            options.outputX = outputX;
            return this;
        }

        /** Sets the output height in pixels. */
        public Builder setOutputY(int outputY) {
            options.outputY = outputY;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
