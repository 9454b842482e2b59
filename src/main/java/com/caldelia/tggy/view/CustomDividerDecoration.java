/*
 * Draws horizontal divider bars between the visible rows of a RecyclerView, inset from the list's
 * own padding by extra start and end amounts. The constructor resolves the colour resource once
 * into a filled, anti-aliased Paint, and onDrawOver reuses that Paint every time the list draws.
 */
package com.caldelia.tggy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class CustomDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint dividerPaint;
    private final int dividerHeight;
    private final int paddingStart;
    private final int paddingEnd;

    public CustomDividerDecoration(Context context, int dividerHeight, @ColorRes int dividerColorId, int paddingStart, int paddingEnd) {
        super();
        this.dividerHeight = dividerHeight;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The colour is resolved here, so a later theme change does not affect an existing
        // decoration.
        this.dividerPaint.setColor(ContextCompat.getColor(context, dividerColorId));
        this.dividerPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Drawing in onDrawOver puts the bars above the rows, and because getItemOffsets is not
     * overridden no room is reserved, so each bar covers the dividerHeight pixels just below its
     * row.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft() + paddingStart;
        // With a width of 1080, zero padding and insets of 32 each side, the bar runs from 32 to
        // 1048.
        final int right = parent.getWidth() - parent.getPaddingRight() - paddingEnd;
        final int childCount = parent.getChildCount();

        // The loop stops before the last attached child, so no bar is drawn under the bottom
        // visible row; with zero or one child nothing is drawn.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Adding bottomMargin starts the bar below the row's margin rather than at its edge.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;

            c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }
}
