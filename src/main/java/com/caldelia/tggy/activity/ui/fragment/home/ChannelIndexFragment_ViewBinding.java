/*
 * Binds a ChannelIndexFragment's views from its root view and wires its clicks. The constructor
 * fills the list, refresh layout and mask fields, then attaches debounced listeners that forward
 * taps on the mask and submit views to the fragment's mask() and submit() methods. unbind()
 * reverses this by nulling the fragment's fields and detaching both listeners, and it can run only
 * once per binding.
 */
package com.caldelia.tggy.activity.ui.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.caldelia.tggy.R;

public class ChannelIndexFragment_ViewBinding implements Unbinder {
    private ChannelIndexFragment target;
    /**
     * Kept only so unbind can detach the mask and submit listeners; the submit view has no
     * fragment field of its own.
     */
    private View maskView;
    private View submitView;

    @UiThread
    public ChannelIndexFragment_ViewBinding(final ChannelIndexFragment target, View rootView) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(rootView, R.id.rView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(rootView, R.id.refresh_view, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        View view = Utils.findRequiredView(rootView, R.id.mask, "field 'mask' and method 'mask'");
        target.mask = view;
        this.maskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mask();
            }
        });
        View view2 = Utils.findRequiredView(rootView, R.id.submit, "method 'submit'");
        this.submitView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ChannelIndexFragment target = this.target;
        // A second unbind finds target already null and throws rather than touching cleared views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.mask = null;
        this.maskView.setOnClickListener(null);
        this.maskView = null;
        this.submitView.setOnClickListener(null);
        this.submitView = null;
    }
}
