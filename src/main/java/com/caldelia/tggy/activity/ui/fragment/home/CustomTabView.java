/*
 * Builds the tab views of a SmartTabLayout as plain TextViews and restyles them when the selection
 * changes. createTabView is called once per position and appends each view, so list index i is tab
 * i. selectTab restyles every collected tab. The selected position is remembered, so tabs built
 * after a selection come out styled correctly.
 */
package com.caldelia.tggy.activity.ui.fragment.home;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs of a SmartTabLayout showing the pager's page titles; the selected tab is larger, bold and
 * dark, the others grey.
 */
public class CustomTabView implements SmartTabLayout.TabProvider {

    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int NORMAL_COLOR = Color.parseColor("#999999");

    private final List<TextView> tabs = new ArrayList<>();
    private int selectedPosition;

    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        // A rebuild starts again at position 0, so the old views are dropped first; otherwise the
        // list would keep stale tabs and the indexes would no longer match.
        if (position == 0) {
            tabs.clear();
        }
        TextView tab = new TextView(container.getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setText(adapter.getPageTitle(position));
        // 12dp of side padding, converted to pixels for the screen density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                container.getResources().getDisplayMetrics());
        tab.setPadding(padding, 0, padding, 0);
        tab.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        tabs.add(tab);
        style(tab, position == selectedPosition);
        return tab;
    }

    /**
     * A position outside the list leaves every tab in the unselected style.
     */
    public void selectTab(int position) {
        selectedPosition = position;
        for (int i = 0; i < tabs.size(); i++) {
            style(tabs.get(i), i == position);
        }
    }

    /**
     * setSelectedPosition and setSelectedTab both only forward to selectTab.
     */
    public void setSelectedPosition(int position) {
        selectTab(position);
    }

    public void setSelectedTab(int position) {
        selectTab(position);
    }

    private static void style(TextView tab, boolean selected) {
        tab.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
        // Selected tabs are 18sp, bold and #333333; the others are 15sp, normal and #999999.
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 18 : 15);
        tab.setTypeface(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL));
    }
}
