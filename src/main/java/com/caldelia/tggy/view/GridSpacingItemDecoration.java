package com.caldelia.tggy.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpacing;
    private final int verticalSpacing;

    public GridSpacingItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        boolean isHeaderOrFooter = false;//是否是头部或者尾部

        int position = parent.getChildLayoutPosition(view); // item position

        int itemCount = parent.getAdapter().getItemCount();

        if (parent.getAdapter() instanceof BaseQuickAdapter) {


            BaseQuickAdapter baseQuickAdapter = (BaseQuickAdapter) parent.getAdapter();

            int headerLayoutCount = baseQuickAdapter.getHeaderLayoutCount();

            int footerLayoutCount = baseQuickAdapter.getFooterLayoutCount();

            // Headers and footers get no spacing. itemCount then drops them, so the row math
            // counts only the items.
            isHeaderOrFooter = position < headerLayoutCount || position >= (itemCount - footerLayoutCount);

            itemCount -= (headerLayoutCount + footerLayoutCount);
        }

        int spanCount = 0;

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }

        boolean isFirstColumn = position % spanCount == 0;

        boolean isFirstRow = position < spanCount;

        boolean isLastColumn = (position + 1) % spanCount == 0;

        // Rounds itemCount down to whole rows. With 7 items in 3 columns this gives 6, so
        // positions 6 and above count as the last row.
        boolean isLastRow = position >= itemCount / spanCount * spanCount;

        // Each gap is split into thirds. A spacing of 30 gives h1 10 and h2 20, so in 3 columns
        // every gap sums to 30 and every column loses 20. A spacing of 10 gives 3 and 6, losing a
        // pixel to truncation.
        int h2 = (int) (horizontalSpacing / 3.0F * 2.0F);

        int h1 = (int) (horizontalSpacing / 3.0F);

        int v2 = (int) (verticalSpacing / 3.0F * 2.0F);

        int v1 = (int) (verticalSpacing / 3.0F);

        int left = isHeaderOrFooter || isFirstColumn ? 0 : isLastColumn ? h2 : h1;

        // This mirrors the horizontal rule: the first row gets top 0 and bottom v2, middle rows
        // get v1 on both sides, and the last row gets top v2 and bottom 0.
        int top = isHeaderOrFooter || isFirstRow ? 0 : isLastRow ? v2 : v1;

        int right = isHeaderOrFooter || isLastColumn ? 0 : isFirstColumn ? h2 : h1;

        int bottom = isHeaderOrFooter || isLastRow ? 0 : isFirstRow ? v2 : v1;

        outRect.set(left, top, right, bottom);
    }
}
