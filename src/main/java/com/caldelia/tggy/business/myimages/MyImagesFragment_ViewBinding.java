/*
 * Binds the fragment's tab layout and pager fields from the inflated view after the base binding
 * has run, and clears them again on unbind. Construction fails if either id is missing or points
 * to a view of another type.
 */
package com.caldelia.tggy.business.myimages;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;
import com.caldelia.tggy.view.widget.SimpleViewPager;

public final class MyImagesFragment_ViewBinding extends BaseFragment_ViewBinding {

    private MyImagesFragment target;

    @UiThread
    public MyImagesFragment_ViewBinding(MyImagesFragment target, View source) {
        super(target, source);
        this.target = target;
        target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout,
                "field 'tab_layout'", TabLayout.class);
        target.simple_view_pager = Utils.findRequiredViewAsType(source, R.id.simple_view_pager,
                "field 'simple_view_pager'", SimpleViewPager.class);
    }

    @Override
    public void unbind() {
        MyImagesFragment target = this.target;
        // A second unbind throws because target is nulled the first time; this class clears its
        // own fields before the base class unbinds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab_layout = null;
        target.simple_view_pager = null;

        super.unbind();
    }
}
