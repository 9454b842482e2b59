/*
 * Checks the item offsets GridSpacingItemDecoration gives in a laid-out 3-column grid of 7 cells,
 * with both spacings 30. Each cell gets 20 of spacing across its two sides: columns 0, 1 and 2
 * take left/right 0/20, 10/10 and 20/0. Neighbours therefore meet with 20+10 = 30, and the outer
 * edges get 0. Rows follow the same rule: positions 0-2, 3-5 and 6 get top/bottom 0/20, 10/10 and
 * 20/0.
 */
package com.caldelia.tggy.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The album grids space their cells with this decoration: 7 items in 3 columns, spacing 30. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GridSpacingItemDecorationTest {

    @Test
    public void outerEdgesGetNoSpacingAndInnerGapsAddUpToTheSpacing() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new GridLayoutManager(context, 3));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View cell = new View(parent.getContext());
                // Fixed 100x100 cells fill the 300 width in 3 columns, and 3 rows fit in 1000, so
                // all 7 positions have views.
                cell.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(cell) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

            @Override
            public int getItemCount() {
                return 7;
            }
        });
        // Without a measure and layout pass the layout manager has no child views, and
        // findViewByPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 1000);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(30, 30);

        assertEquals(new Rect(0, 0, 20, 20), offsets(decoration, list, 0));
        // Position 4 is row 1, column 1, the middle cell, so every side gets half of 20.
        assertEquals(new Rect(10, 10, 10, 10), offsets(decoration, list, 4));
        // Position 5 is row 1, column 2: the last column takes left 20 and right 0.
        assertEquals(new Rect(20, 10, 0, 10), offsets(decoration, list, 5));
        // Position 6 is alone in the last row at column 0: top 20 and bottom 0.
        assertEquals(new Rect(0, 20, 20, 0), offsets(decoration, list, 6));
    }

    private static Rect offsets(GridSpacingItemDecoration decoration, RecyclerView list, int position) {
        Rect rect = new Rect();
        // A fresh RecyclerView.State is passed, since the test reads offsets outside a layout
        // pass.
        decoration.getItemOffsets(rect, list.getLayoutManager().findViewByPosition(position), list,
                new RecyclerView.State());
        return rect;
    }
}
