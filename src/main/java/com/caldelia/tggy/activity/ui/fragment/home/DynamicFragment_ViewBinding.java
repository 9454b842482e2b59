/*
 * Fills DynamicFragment's annotated view fields from its root view and sends debounced taps on the
 * city label to clickCity(). The city label is both a field and a click target, so its view is
 * also kept here. unbind() clears all six fields and that listener, and a second unbind throws.
 * The gender icon, refresh callbacks and back icon are wired by the fragment itself.
 */
package com.caldelia.tggy.activity.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.wiget.SgRefreshLayout;
import com.caldelia.tggy.view.widget.TitleBar;

public class DynamicFragment_ViewBinding implements Unbinder {
    private DynamicFragment target;
    private View dynamicCityView;

    @UiThread
    public DynamicFragment_ViewBinding(final DynamicFragment target, View rootView) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(rootView, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(rootView, R.id.refresh_view, "field 'smartRefreshLayout'", SgRefreshLayout.class);
        target.sexLogo = Utils.findRequiredViewAsType(rootView, R.id.sexlogo, "field 'sexLogo'", ImageView.class);
        View view = Utils.findRequiredView(rootView, R.id.dynamic_city, "field 'dynamicCity' and method 'clickCity'");
        // The label is found once as a plain View for the listener, then cast to TextView for the
        // field.
        target.dynamicCity = Utils.castView(view, R.id.dynamic_city, "field 'dynamicCity'", TextView.class);
        this.dynamicCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCity();
            }
        });
        target.mTitleBar = Utils.findRequiredViewAsType(rootView, R.id.other_dynamic_titlebar, "field 'mTitleBar'", TitleBar.class);
        // Found as a plain View because the fragment only toggles its visibility.
        target.mHomeTop = Utils.findRequiredView(rootView, R.id.homeTop, "field 'mHomeTop'");
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        DynamicFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.sexLogo = null;
        target.dynamicCity = null;
        target.mTitleBar = null;
        target.mHomeTop = null;
        this.dynamicCityView.setOnClickListener(null);
        this.dynamicCityView = null;
    }
}
