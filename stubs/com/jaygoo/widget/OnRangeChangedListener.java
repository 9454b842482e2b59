// Stand-in for RangeSeekBar (com.jaygoo.widget), which no registry serves: a bar with two thumbs
// that choose a range; dragging the nearer thumb moves it and tells the listener.
package com.jaygoo.widget;

public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
