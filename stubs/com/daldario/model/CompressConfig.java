// Stand-in for the TakePhoto picture library (here under com.daldario), which no registry serves.
package com.daldario.model;

import java.io.Serializable;

/**
 * Compression of picked pictures: the longer side is scaled down to maxPixel, and the JPEG
 * quality is lowered until the file is at most maxSize bytes.
 */
public class CompressConfig implements Serializable {

    private int maxPixel = 1200;
    private int maxSize = 100 * 1024;

    public int getMaxPixel() {
        return maxPixel;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {

        private final CompressConfig config = new CompressConfig();

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
