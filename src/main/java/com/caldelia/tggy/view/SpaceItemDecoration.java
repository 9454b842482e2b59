package com.caldelia.tggy.view;

/**
 * Grid spacing under the name some screens use: see {@link GridSpacingItemDecoration}.
 */
public class SpaceItemDecoration extends GridSpacingItemDecoration {

    public SpaceItemDecoration(int horizontalSpacing, int verticalSpacing) {
        super(horizontalSpacing, verticalSpacing);
    }
}
