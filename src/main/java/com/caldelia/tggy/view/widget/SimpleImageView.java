/*
 * A PhotoView subclass that adds nothing: each constructor passes its arguments to PhotoView, so
 * zooming and gestures come from that library.
 */
package com.caldelia.tggy.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * 查看大图并支持双指放大的View.
 */
public class SimpleImageView extends PhotoView {
    public SimpleImageView(Context context) {
        super(context);
    }

    public SimpleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
