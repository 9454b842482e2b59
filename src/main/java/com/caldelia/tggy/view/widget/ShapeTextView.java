/*
 * A text view that always gets fixed padding of 11 dp left and right and 3 dp top and bottom,
 * converted by DensityUtil.
 */
package com.caldelia.tggy.view.widget;

import com.business.util.DensityUtil;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 管理TextView四周边距
 */
public class ShapeTextView extends AppCompatTextView {
    public ShapeTextView(Context context) {
        super(context);
        initPadding(context, null);
    }

    private void initPadding(Context context, AttributeSet attrs) {
        int paddingH = 11;
        int paddingV = 3;
        // Runs after the superclass constructor, so it replaces any padding set through XML
        // attributes.
        setPadding(DensityUtil.dpToPx(paddingH), DensityUtil.dpToPx(paddingV), DensityUtil.dpToPx(paddingH), DensityUtil.dpToPx(paddingV));
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPadding(context, attrs);
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPadding(context, attrs);
    }
}
