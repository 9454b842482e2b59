/*
 * Holds the text and style of a watermark. Its package-private fields are read directly by
 * WatermarkBuilder.getWatermark, and each setter returns this so calls can be chained.
 */
package com.business.image;

import android.graphics.Color;

/** Style of a text watermark (fluent setters). */
public class WatermarkText {

    final String text;
    /**
     * Paint alpha out of 255, so the default is about 20 percent opacity.
     */
    int textAlpha = 50;
    double rotation;
    double textSize = 20;
    int textColor = Color.BLACK;
    /**
     * All four shadow values stay zero until setTextShadow, and with a zero radius
     * WatermarkBuilder sets no shadow layer.
     */
    float shadowRadius;
    float shadowDx;
    float shadowDy;
    int shadowColor;

    public WatermarkText(String text) {
        this.text = text;
    }

    public WatermarkText setTextAlpha(int alpha) {
        textAlpha = alpha;
        return this;
    }

    /** Degrees, clockwise. */
    public WatermarkText setRotation(double degrees) {
        rotation = degrees;
        return this;
    }

    /** Size relative to an image 360 units wide. */
    public WatermarkText setTextSize(double size) {
        textSize = size;
        return this;
    }

    public WatermarkText setTextColor(int color) {
        textColor = color;
        return this;
    }

    public WatermarkText setTextShadow(float radius, float dx, float dy, int color) {
        shadowRadius = radius;
        shadowDx = dx;
        shadowDy = dy;
        shadowColor = color;
        return this;
    }
}
