/*
 * Makes a watermarked image from a source bitmap and a WatermarkText style. create and
 * loadWatermarkText collect the inputs. getWatermark draws onto a mutable ARGB_8888 copy, so the
 * source bitmap is left as it was, and returns the copy wrapped in Watermark.
 */
package com.business.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws a text watermark, rotated about the centre, onto a copy of a bitmap.
 */
public final class WatermarkBuilder {

    private final Bitmap background;
    private WatermarkText watermarkText;

    private WatermarkBuilder(Bitmap background) {
        this.background = background;
    }

    public static WatermarkBuilder create(Context context, Bitmap background) {
        return new WatermarkBuilder(background);
    }

    public WatermarkBuilder loadWatermarkText(WatermarkText text) {
        watermarkText = text;
        return this;
    }

    public Watermark getWatermark() {
        // With no style, or a style whose text is null, the result is this plain copy.
        Bitmap output = background.copy(Bitmap.Config.ARGB_8888, true);
        if (watermarkText != null && watermarkText.text != null) {
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(watermarkText.textColor);
            // Must follow setColor, which also sets the alpha from the colour's own alpha bits.
            paint.setAlpha(watermarkText.textAlpha);
            // Scales the size to the image width on a 360-wide scale: size 20 on a 1080-pixel-wide
            // image gives 60 pixels.
            paint.setTextSize((float) (watermarkText.textSize * output.getWidth() / 360d));
            paint.setTextAlign(Paint.Align.CENTER);
            if (watermarkText.shadowRadius > 0) {
                paint.setShadowLayer(watermarkText.shadowRadius, watermarkText.shadowDx,
                        watermarkText.shadowDy, watermarkText.shadowColor);
            }
            float cx = output.getWidth() / 2f;
            float cy = output.getHeight() / 2f;
            canvas.rotate((float) watermarkText.rotation, cx, cy);
            // ascent is negative and descent positive, so subtracting their half-sum centres the
            // text vertically on cy: ascent -45 and descent 12 put the baseline at cy + 16.5.
            canvas.drawText(watermarkText.text, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }
        return new Watermark(output);
    }

    /** The result of {@link #getWatermark()}. */
    public static final class Watermark {

        private final Bitmap outputImage;

        Watermark(Bitmap outputImage) {
            this.outputImage = outputImage;
        }

        public Bitmap getOutputImage() {
            return outputImage;
        }
    }
}
