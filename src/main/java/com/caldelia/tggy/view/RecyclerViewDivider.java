/*
 * getItemOffsets reserves the gap after each item and onDraw paints a rect into that same gap, so
 * both must use the same orientation test and thickness. Both skip the last adapter item through
 * isLast. The paint gets its colour and fill style once in the constructor and is shared by every
 * draw.
 */
package com.caldelia.tggy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of the given thickness and colour between the items of a list: below each item in a
 * vertical list, right of each item in a horizontal one. The last item gets none.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    /**
     * Compared only with LinearLayoutManager.VERTICAL; any other value is drawn as a horizontal
     * list.
     */
    private final int orientation;
    /**
     * Thickness in px of both the reserved gap and the painted rect; the two-argument constructor
     * gives 1.
     */
    private final int dividerHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** A 1px light grey divider. */
    public RecyclerViewDivider(Context context, int orientation) {
        this(context, orientation, 1, Color.parseColor("#FFF0F0F0"));
    }

    public RecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Zero offsets for the last item leave no trailing gap after the list.
        if (isLast(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            // Vertical lists get the gap below each item, horizontal ones to its right.
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The line starts just past the child's bottom margin and spans the parent's width
                // less its padding; for a child bottom of 200 with margin 8 and thickness 1 it
                // covers 208 to 209.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + dividerHeight, paint);
            } else {
                // Same as the vertical case turned sideways: it starts past the right margin and
                // spans the height less padding.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + dividerHeight,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }

    private static boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A child with NO_POSITION, such as one being removed, is not taken as last and so keeps
        // its divider.
        return position != RecyclerView.NO_POSITION && position == state.getItemCount() - 1;
    }
}
