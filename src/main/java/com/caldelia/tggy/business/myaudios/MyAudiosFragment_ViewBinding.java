/*
 * Binds MyAudiosFragment's recycler_view on top of the base fragment's bindings. unbind throws if
 * called twice; otherwise it clears recycler_view and then lets the base binding clear its own
 * fields.
 */
package com.caldelia.tggy.business.myaudios;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;

public final class MyAudiosFragment_ViewBinding extends BaseFragment_ViewBinding {
    private MyAudiosFragment target;

    @UiThread
    public MyAudiosFragment_ViewBinding(MyAudiosFragment target, View source) {
        super(target, source);

        this.target = target;

        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyAudiosFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target here makes any later unbind call fail the null check.
        this.target = null;

        target.recycler_view = null;

        super.unbind();
    }
}
