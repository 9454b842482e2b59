/*
 * Lets a linear RecyclerView size itself to its items. onMeasure measures every adapter position,
 * sums their extents along the scroll axis and takes the cross-axis extent from the first item,
 * while keeping the parent's size for EXACTLY dimensions. The remaining overrides call the
 * LinearLayoutManager versions inside try blocks. These print and swallow NullPointerException
 * during accessibility setup and IndexOutOfBoundsException during layout and scrolling.
 */
package com.caldelia.tggy.activity.ui.wiget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("ALL")
public class FullyLinearLayoutManager extends LinearLayoutManager {
    /**
     * Scratch result of measureChild: [0] is width plus left and right margins, [1] is height plus
     * top and bottom margins.
     */
    private int[] childSize = new int[2];

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] childSize) {
        try {
            // Gets a bound view for this adapter position from the recycler, so each measured item
            // goes through the adapter's binding.
            View view = recycler.getViewForPosition(position);
            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

                // getChildMeasureSpec removes the manager's padding from the parent spec and
                // applies the item's layout width or height.
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p
                        .width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);

                view.measure(childWidthSpec, childHeightSpec);
                childSize[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                childSize[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                // Handing the view back lets the layout pass reuse it.
                recycler.recycleView(view);
            }
        } catch (Exception e) {
            // On any exception childSize keeps the previous item's values, which onMeasure then
            // counts for this item.
            e.printStackTrace();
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
        for (int i = 0; i < getItemCount(); i++) {
            // Along the scroll axis the item gets UNSPECIFIED, so it takes its natural length;
            // across it, the parent's own spec is passed through.
            measureChild(recycler, i, getOrientation() == HORIZONTAL ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED) : widthSpec,
                    getOrientation() == HORIZONTAL ? heightSpec : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), childSize);

            if (getOrientation() == HORIZONTAL) {
                width = width + childSize[0];
                if (i == 0) {
                    height = childSize[1];
                }
            } else {
                // For three vertical items 40, 60 and 50 tall, height becomes 150 and width is the
                // first item's.
                height = height + childSize[1];
                if (i == 0) {
                    width = childSize[0];
                }

            }
        }
        // EXACTLY keeps the parent size; AT_MOST and UNSPECIFIED take the summed size, which is
        // not capped at the AT_MOST limit.
        setMeasuredDimension(widthMode == View.MeasureSpec
                .EXACTLY ? widthSize : width, heightMode == View.MeasureSpec
                .EXACTLY ? heightSize : height);
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        // A NullPointerException from the superclass is printed and not rethrown, so accessibility
        // setup simply stops there.
        try {
            super.onInitializeAccessibilityEvent(event);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(RecyclerView.Recycler recycler, RecyclerView.State state, AccessibilityNodeInfoCompat info) {
        try {
            super.onInitializeAccessibilityNodeInfo(recycler, state, info);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(RecyclerView.Recycler recycler, RecyclerView.State state, AccessibilityEvent event) {
        try {
            super.onInitializeAccessibilityEvent(recycler, state, event);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An IndexOutOfBoundsException ends this layout pass without rethrowing.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollHorizontallyBy(dx, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Reports 0 pixels scrolled when the superclass throws.
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
