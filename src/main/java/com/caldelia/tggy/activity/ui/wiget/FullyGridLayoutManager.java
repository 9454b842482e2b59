/*
 * Sizes a grid RecyclerView from per-item extents kept in childSize. In a vertical grid it adds
 * one item height per row and takes the width from the first item; horizontal grids swap the axes.
 * Each dimension with EXACTLY mode keeps the parent's size instead.
 */
package com.caldelia.tggy.activity.ui.wiget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义的GridLayoutManager,支持动态高度
 */
@SuppressWarnings("ALL")
public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * Scratch sizes from measureChild: [0] is width plus horizontal margins and [1] is height plus
     * vertical margins; when a call measures nothing, the previous values stay.
     */
    private int[] childSize = new int[2];

    /**
     * Used only as the bound checked in measureChild.
     */
    final RecyclerView.State emptyState = new RecyclerView.State();

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] childSize) {
        // Measures only when position is below emptyState's item count, and then always takes the
        // view for position 0.
        if (position < emptyState.getItemCount()) {
            try {
                View view = recycler.getViewForPosition(0);
                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

                    final int childWidthSpec = ViewGroup.getChildMeasureSpec(
                            widthSpec,
                            getPaddingLeft() + getPaddingRight(),
                            p.width);

                    final int childHeightSpec = ViewGroup.getChildMeasureSpec(
                            heightSpec,
                            getPaddingTop() + getPaddingBottom(),
                            p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    childSize[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    childSize[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    // Returning the view to the recycler lets the real layout pass reuse it.
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                // Any failure is printed and swallowed, leaving childSize unchanged.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        final int itemCount = getItemCount();
        final int spanCount = getSpanCount();
        for (int i = 0; i < itemCount; i++) {
            // Both specs are UNSPECIFIED, so the item picks its own size; the size part, the loop
            // index, is only a hint.
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View
                            .MeasureSpec.makeMeasureSpec
                            (i, View.MeasureSpec.UNSPECIFIED),
                    childSize);
            // Orientation 0 is HORIZONTAL.
            if (getOrientation() == 0) {
                // i % spanCount == 0 marks the first item of each column here and of each row
                // below; with 5 items and 3 spans only i = 0 and 3 add, so two extents are summed.
                if (i % spanCount == 0) {
                    width = width + childSize[0];
                }
                if (i == 0) {
                    height = childSize[1];
                }
            } else {
                if (i % spanCount == 0) {
                    height = height + childSize[1];
                }
                if (i == 0) {
                    width = childSize[0];
                }
            }
        }
        setMeasuredDimension(widthMode == View.MeasureSpec.EXACTLY ? widthSize : width, heightMode == View.MeasureSpec
                .EXACTLY ? heightSize : height);
    }
}
