// Stand-in for ShapeView (com.hjq.shape), which no registry serves: views whose background and text
// colour are set in code through builders.
package com.hjq.shape.builder;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Builds the view's background: a GradientDrawable with a solid colour or a gradient, and a stroke.
 * The corner radius and stroke width are taken from the view's background when it is a
 * GradientDrawable, so a shape set in the layout keeps its corners.
 */
public class ShapeDrawableBuilder {

    private final View view;
    private Integer solidColor;
    private int[] gradientColors;
    private int gradientAngle;
    private Integer strokeColor;
    private int strokeWidth;
    private float cornerRadius;

    public ShapeDrawableBuilder(View view) {
        this.view = view;
        this.strokeWidth = Math.max(1, (int) (view.getResources().getDisplayMetrics().density + 0.5f));
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            cornerRadius = ((GradientDrawable) background).getCornerRadius();
        }
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        solidColor = color;
        return this;
    }

    /** A gradient from the start colour to the end colour; it replaces the solid colour while set. */
    public ShapeDrawableBuilder setSolidGradientColors(int startColor, int endColor) {
        gradientColors = new int[]{startColor, endColor};
        return this;
    }

    /** The gradient's direction in degrees, a multiple of 45: 0 is left to right, 90 bottom to top. */
    public ShapeDrawableBuilder setGradientAngle(int angle) {
        gradientAngle = ((angle % 360) + 360) % 360;
        return this;
    }

    public ShapeDrawableBuilder clearSolidGradientColors() {
        gradientColors = null;
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public ShapeDrawableBuilder setStrokeWidth(int width) {
        strokeWidth = width;
        return this;
    }

    public GradientDrawable buildBackgroundDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(cornerRadius);
        if (gradientColors != null) {
            drawable.setOrientation(orientation(gradientAngle));
            drawable.setColors(gradientColors);
        } else if (solidColor != null) {
            drawable.setColor(solidColor);
        }
        if (strokeColor != null && strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }

    /** Sets the built drawable as the view's background. */
    public void intoBackground() {
        view.setBackground(buildBackgroundDrawable());
    }

    private static GradientDrawable.Orientation orientation(int angle) {
        switch (angle / 45 * 45) {
            case 45: return GradientDrawable.Orientation.BL_TR;
            case 90: return GradientDrawable.Orientation.BOTTOM_TOP;
            case 135: return GradientDrawable.Orientation.BR_TL;
            case 180: return GradientDrawable.Orientation.RIGHT_LEFT;
            case 225: return GradientDrawable.Orientation.TR_BL;
            case 270: return GradientDrawable.Orientation.TOP_BOTTOM;
            case 315: return GradientDrawable.Orientation.TL_BR;
            default: return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }
}
