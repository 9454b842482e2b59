package com.caldelia.tggy.view;

import android.content.Context;

/**
 * The list divider under the name some screens use: see {@link RecyclerViewDivider}.
 */
public class DividerDecoration extends RecyclerViewDivider {

    public DividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    public DividerDecoration(Context context, int orientation, int dividerHeight, int dividerColor) {
        super(context, orientation, dividerHeight, dividerColor);
    }
}
