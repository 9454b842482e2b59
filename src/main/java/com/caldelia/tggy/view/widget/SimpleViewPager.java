package com.caldelia.tggy.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class SimpleViewPager extends ViewPager {

    /**
     * When false, touches are neither intercepted nor handled, so swiping is off while
     * setCurrentItem still changes pages.
     */
    public boolean pagingEnabled = true;

    public SimpleViewPager(@NonNull Context context) {
        super(context);
    }

    public SimpleViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // An exception from ViewPager's touch handling is printed, and the event is then left
        // to the children by returning false.
        try {
            return pagingEnabled && super.onInterceptTouchEvent(ev);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // This catches Throwable rather than only Exception, and returns true afterwards.
        try {
            return pagingEnabled && super.onTouchEvent(ev);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return true;
    }
}
