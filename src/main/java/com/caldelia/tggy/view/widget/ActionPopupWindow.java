package com.caldelia.tggy.view.widget;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The popup menus of the list items and pay sheets: a PopupWindow around a content view.
 */
public class ActionPopupWindow extends PopupWindow {

    public ActionPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }
}
