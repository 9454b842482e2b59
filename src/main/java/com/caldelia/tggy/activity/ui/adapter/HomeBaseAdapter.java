/*
 * A base for home list adapters that holds a list of placeholder icons and cycles through them for
 * image display options.
 */
package com.caldelia.tggy.activity.ui.adapter;

import com.business.adapter.BaseRecycleAdapter;
import com.caldelia.tggy.R;

import java.util.ArrayList;
import java.util.List;

public abstract class HomeBaseAdapter<T> extends BaseRecycleAdapter<T> {

    protected List<Integer> icons;

    public HomeBaseAdapter(List<T> rlist) {
        super(rlist);
        icons = new ArrayList<>();
        // The list starts with one entry, so nextIcon returns home_mrt every time unless a
        // subclass adds more.
        icons.add(R.drawable.home_mrt);
    }

    private int iconIndex;

    // 循环取下一个默认图标
    protected int nextIcon() {
        // Wraps the index back to 0 once it passes the end of the list.
        if (iconIndex >= icons.size()) {
            iconIndex = 0;
        }
        return icons.get(iconIndex++);
    }

    protected com.business.image.ImageLoader.Options getDisplayOptions() {
        // Each call moves the icon rotation forward by one.
        return new com.business.image.ImageLoader.Options.Builder().placeholder(nextIcon()).centerCrop().build();
    }
}
