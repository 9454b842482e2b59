package com.caldelia.tggy.view.widget.flex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Tags in rows stacked from top to bottom: each added view goes into the current row while the
 * row stays within the maximum width, else into a new row. Without "show more lines" only the
 * first row is kept.
 */
public class VerticalFlexLayout extends LinearLayout {

    private int maxWidth;
    private boolean showMoreLine;
    private LinearLayout currentRow;
    private int currentRowWidth;

    public VerticalFlexLayout(Context context) {
        this(context, null);
    }

    public VerticalFlexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Width in px a row may take; 0 means the screen width. */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setShowMoreLine(boolean showMoreLine) {
        this.showMoreLine = showMoreLine;
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        currentRow = null;
        currentRowWidth = 0;
    }

    /** Adds a tag view with its layout params (margins count towards the row width). */
    public void a(View child, LinearLayout.LayoutParams params) {
        child.setLayoutParams(params);
        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
        int limit = maxWidth > 0 ? maxWidth : getResources().getDisplayMetrics().widthPixels;
        if (currentRow == null || (currentRowWidth > 0 && currentRowWidth + childWidth > limit)) {
            if (currentRow != null && !showMoreLine) {
                return;
            }
            currentRow = new LinearLayout(getContext());
            currentRow.setOrientation(HORIZONTAL);
            super.addView(currentRow, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            currentRowWidth = 0;
        }
        currentRow.addView(child, params);
        currentRowWidth += childWidth;
    }
}
