/*
 * Attaches MainActivity's tab layout, two image views, countdown text and new-VIP view to the
 * activity's fields, and routes taps on the pop icon and the new-VIP view to the activity's
 * popIconClick and newVip. The constructor must run once the layout is in place. After that,
 * unbind releases both the fields and the listeners, and a second unbind throws.
 */
package com.caldelia.tggy.activity.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.caldelia.tggy.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Kept apart from the activity's fields so that unbind can still detach the listeners after
     * those fields are nulled.
     */
    private View popIconView;
    private View newVipView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Views are looked up under the window's decor view, so the activity's content must
        // already be set; a required id missing from it makes the lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        View popIcon;
        popIcon = Utils.findRequiredView(source, R.id.popIcon, "field 'popIcon' and method 'popIconClick'");
        target.popIcon = Utils.castView(popIcon, R.id.popIcon, "field 'popIcon'", ImageView.class);
        popIconView = popIcon;
        // The debouncing listener folds a burst of quick taps, so popIconClick runs once for them.
        popIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.popIconClick();
            }
        });
        target.vipImage = Utils.findRequiredViewAsType(source, R.id.vip_img, "field 'vipImage'", ImageView.class);
        target.countDown = Utils.findRequiredViewAsType(source, R.id.rc_count_down, "field 'countDown'", TextView.class);
        View newVip;
        // This view is stored as a plain View, with no cast, both on the activity and here.
        newVip = Utils.findRequiredView(source, R.id.newVip, "field 'newVipView' and method 'newVip'");
        target.newVipView = newVip;
        newVipView = newVip;
        newVip.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.newVip();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // Clearing target first lets the method run only once; a repeat call fails here rather
        // than touching views that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.popIcon = null;
        target.vipImage = null;
        target.countDown = null;
        target.newVipView = null;

        popIconView.setOnClickListener(null);
        popIconView = null;
        newVipView.setOnClickListener(null);
        newVipView = null;
    }
}
