package com.business.widget;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

/** Scroll and selection callbacks of a {@link WheelView}. */
public interface WheelChangeListener extends com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener {

    /** The selected item changed to newIndex. */
    void onChanged(WheelView wheelView, int newIndex);

    void onScrollingStarted(WheelView wheelView);

    void onScrolled(WheelView wheelView, int currentIndex);

    void onScrollStateChanged(WheelView wheelView, int currentIndex);
}
