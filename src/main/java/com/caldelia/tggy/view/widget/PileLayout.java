/*
 * A wrapping row layout whose children overlap: each child after the first on a line is pulled
 * left by itemSpacing, and lines are separated by lineSpacing. onMeasure measures visible children
 * with their margins and breaks lines where the overlapped width would exceed the width left after
 * padding. It reports the bounding size unless the spec is exact. onLayout repeats the same walk
 * to place the children, so the two must keep matching break rules. Both skip GONE children.
 */
package com.caldelia.tggy.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.caldelia.tggy.R;

public class PileLayout extends ViewGroup {

    /**
     * Both values are in pixels. itemSpacing is subtracted between neighbours, so it is an overlap
     * rather than a gap; lineSpacing is added between lines.
     */
    protected float itemSpacing;
    protected float lineSpacing;

    public PileLayout(Context context) {
        this(context, null, 0);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PileLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PileLayout);
        // The defaults are a 12 dp overlap and 4 dp line spacing, read from indexes 0 and 1.
        lineSpacing = typedArray.getDimension(1, dpToPx(4));
        itemSpacing = typedArray.getDimension(0, dpToPx(12));
        typedArray.recycle();
    }

    public float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * All the generate methods produce MarginLayoutParams and checkLayoutParams rejects anything
     * else, so the casts in onMeasure and onLayout hold.
     */
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return new ViewGroup.MarginLayoutParams(layoutParams);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof ViewGroup.MarginLayoutParams;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l;
        int curLeft = getPaddingLeft();
        int curTop = getPaddingTop();
        int curLineMaxHeight = 0;
        int curLineItemCount = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) continue;
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int childWidth = lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
            // Wraps when the child's margin box plus the right padding would pass the layout's
            // width. Example with no padding, width 100, 40-px children and itemSpacing 12:
            // children land at 0, 28 and 56. curLeft is then 84, and 84 + 40 > 100 starts a new
            // line.
            if (curLeft + childWidth + getPaddingRight() > maxWidth) {
                curLeft = getPaddingLeft();
                // The float spacing is added by compound assignment, which truncates the sum back
                // to int.
                curTop += curLineMaxHeight + lineSpacing;
                curLineItemCount = 0;
                curLineMaxHeight = 0;
            }
            int childLeft = curLeft + lp.leftMargin;
            int childTop = curTop + lp.topMargin;
            child.layout(childLeft, childTop,
                    childLeft + child.getMeasuredWidth(),
                    childTop + child.getMeasuredHeight());
            curLeft += childWidth;
            int childHeight = lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin;
            if (curLineItemCount != childCount - 1) {
                // Pulls the next child left by itemSpacing so that it overlaps this one.
                curLeft -= itemSpacing;
            }
            curLineMaxHeight = Math.max(curLineMaxHeight, childHeight);
            curLineItemCount++;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int specHeight = MeasureSpec.getSize(heightMeasureSpec);

        int childCount = getChildCount();
        int totalHeight = 0;
        int totalWidth = 0;
        int curLineHeight = 0;
        int curLineWidth = 0;
        int curLineItemCount = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                // When the last child is GONE, the open line is added to the totals here, because
                // the check at the end of the loop is never reached.
                if (i == childCount - 1) {
                    totalWidth = Math.max(totalWidth, curLineWidth);
                    totalHeight += curLineHeight;
                }
                continue;
            }
            // The child's spec has this layout's padding and the child's margins removed.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            int newWidth = curLineWidth + childWidth;
            // Same example as in onLayout: available width 100, 40-px children and itemSpacing 12
            // give line widths of 40, 68 and 96. A fourth child would make 124, so it starts a new
            // line whose width is its own 40.
            if (newWidth - (curLineItemCount > 0 ? itemSpacing : 0) > specWidth - getPaddingLeft() - getPaddingRight()) {
                totalWidth = Math.max(totalWidth, curLineWidth);
                totalHeight += curLineHeight + lineSpacing;
                curLineHeight = childHeight;
                curLineWidth = childWidth;
                curLineItemCount = 0;
            } else {
                curLineHeight = Math.max(curLineHeight, childHeight);
                curLineWidth = (int) (newWidth - (curLineItemCount > 0 ? itemSpacing : 0));
            }
            if (i == childCount - 1) {
                totalWidth = Math.max(curLineWidth, totalWidth);
                totalHeight += curLineHeight;
            }
            curLineItemCount++;
        }

        // EXACTLY takes the spec size as given; AT_MOST and UNSPECIFIED both report the content
        // size plus padding.
        setMeasuredDimension(
                widthMode == MeasureSpec.EXACTLY ? specWidth : totalWidth + getPaddingLeft() + getPaddingRight(),
                heightMode == MeasureSpec.EXACTLY ? specHeight : totalHeight + getPaddingTop() + getPaddingBottom()
        );
    }

}
