package com.caldelia.tggy.view.widget;

import android.view.View;

/**
 * The popup window under the name some screens use: see {@link ActionPopupWindow}.
 */
public class ItemPopupWindow extends ActionPopupWindow {

    public ItemPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }
}
