/*
 * Binds only RankingDialogFragment's recycler view by id and fails with the description if it is
 * missing; unbind clears that field and refuses a second call.
 */
package com.caldelia.tggy.business.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class RankingDialogFragment_ViewBinding implements Unbinder {
    private RankingDialogFragment target;

    @UiThread
    public RankingDialogFragment_ViewBinding(RankingDialogFragment target, View source) {
        this.target = target;


        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RankingDialogFragment target = this.target;
        // target is nulled on the first unbind, so a repeat call throws here.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

    }
}
