/*
 * Binds the log page's list view onto the fragment with ButterKnife and nulls it again in unbind.
 * The binder keeps the fragment only until unbind.
 */
package com.caldelia.tggy.business.pay.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

/**
 * Binds the integral log's list by id.
 */
public class TaskLogFragment_ViewBinding implements Unbinder {
    private TaskLogFragment target;

    @UiThread
    public TaskLogFragment_ViewBinding(TaskLogFragment target, View source) {
        this.target = target;

        // Throws, naming the field, when the layout has no RecyclerView under this id.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskLogFragment target = this.target;
        // A binder is unbound once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
