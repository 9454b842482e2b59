// Stand-in for the WheelView of AndroidPicker (com.github.gzuliyujiang.wheelview), which no registry
// serves: a plain scrollable list with a current position; a tap on an item makes it current.
package com.github.gzuliyujiang.wheelview.contract;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

/** Told when the current item changes and when the list scrolls. */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheelView, int newIndex);

    void onScrollingStarted(WheelView wheelView);

    void onScrolled(WheelView wheelView, int currentIndex);

    void onScrollStateChanged(WheelView wheelView, int currentIndex);
}
