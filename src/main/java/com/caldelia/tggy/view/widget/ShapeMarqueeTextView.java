/*
 * Makes a shape-backed text view always report itself as focused, so that TextView's marquee
 * scrolling keeps running without the view ever holding focus.
 */
package com.caldelia.tggy.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 可以跑马灯效果的ShapeTextView
 */
public class ShapeMarqueeTextView extends com.hjq.shape.view.ShapeTextView {

    public ShapeMarqueeTextView(@NonNull Context context) {
        super(context);
    }

    public ShapeMarqueeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeMarqueeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
