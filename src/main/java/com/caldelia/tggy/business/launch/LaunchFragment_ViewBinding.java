/*
 * Binds the guide pager, its indicator container, two images and the start button of a
 * LaunchFragment, and routes clicks on the start button to startApp. The view looked up for
 * app_start is cast into target.appStart and also given a debouncing click listener. It is kept in
 * a separate field so unbind can remove that listener after nulling the fragment's fields. unbind
 * throws if it is called a second time.
 */
package com.caldelia.tggy.business.launch;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.NextButton;

public final class LaunchFragment_ViewBinding implements Unbinder {
    private LaunchFragment target;

    private View appStartView;

    @UiThread
    public LaunchFragment_ViewBinding(final LaunchFragment target, View source) {
        this.target = target;

        target.flGuide = Utils.findRequiredViewAsType(source, R.id.flGuide, "field 'flGuide'", FrameLayout.class);
        target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vpGuide, "field 'vpGuide'", ViewPager.class);
        target.rgGuide = Utils.findRequiredViewAsType(source, R.id.rgGuide, "field 'rgGuide'", LinearLayout.class);
        target.ivL1 = Utils.findRequiredViewAsType(source, R.id.ivL1, "field 'ivL1'", ImageView.class);
        target.ivL2 = Utils.findRequiredViewAsType(source, R.id.ivL2, "field 'ivL2'", ImageView.class);
        View view;
		// A single lookup serves both the field and the click handler; the description names both,
		// so a missing id reports each of them.
		view = Utils.findRequiredView(source, R.id.app_start, "field 'appStart' and method 'startApp'");
        // castView throws if the view under app_start is not a NextButton.
        target.appStart = Utils.castView(view, R.id.app_start, "field 'appStart'", NextButton.class);
        appStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.startApp();
            }
        });
    }

    @Override
    public void unbind() {
        LaunchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeated unbind fail at the null check above.
        this.target = null;

        target.flGuide = null;
        target.vpGuide = null;
        target.rgGuide = null;
        target.ivL1 = null;
        target.ivL2 = null;
        target.appStart = null;

        // The listener holds a reference to target, so removing it lets the fragment be released.
        appStartView.setOnClickListener(null);
        appStartView = null;
    }
}
