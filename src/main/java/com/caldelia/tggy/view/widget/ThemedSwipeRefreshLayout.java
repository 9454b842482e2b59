/*
 * A SwipeRefreshLayout whose spinner takes one color, read from the theme attribute colorAccent,
 * whether it is built from code or inflated from layout XML.
 */
package com.caldelia.tggy.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldelia.tggy.R;

import com.business.util.AppUtil;

public class ThemedSwipeRefreshLayout extends SwipeRefreshLayout {

    public ThemedSwipeRefreshLayout(@NonNull Context context) {
        super(context);
        applyThemeColors();
    }

    public ThemedSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyThemeColors();
    }

    private void applyThemeColors() {
        // setColorSchemeColors gets a single color, so the spinner does not cycle colors.
        setColorSchemeColors(AppUtil.getAttrColor(getContext(), R.attr.colorAccent));
    }
}
