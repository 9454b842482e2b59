/*
 * Wires the get-props button of MyDaojuDetailListFragment to its getProps method through a
 * debounced click listener, after the paging base bindings are set up. unbind clears this class's
 * target, removes the listener, then calls the base unbind. A second call throws before anything
 * is cleared.
 */
package com.caldelia.tggy.business.main.mine;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BasePagingRequestFragment_ViewBinding;

public final class MyDaojuDetailListFragment_ViewBinding extends BasePagingRequestFragment_ViewBinding {
    private MyDaojuDetailListFragment target;
    private View getPropsButton;

    @UiThread
    public MyDaojuDetailListFragment_ViewBinding(MyDaojuDetailListFragment target, View source) {
        super(target,source);
        this.target = target;

        // No fragment field is assigned here. The view is kept only so that unbind can remove its
        // listener.
        View view = Utils.findRequiredView(source, R.id.tv_get_daoju, "method 'getProps'");
        getPropsButton =view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getProps();
            }
        });

    }

    @Override
    public void unbind() {
        MyDaojuDetailListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        getPropsButton.setOnClickListener(null);
        getPropsButton = null;

        super.unbind();
    }
}
