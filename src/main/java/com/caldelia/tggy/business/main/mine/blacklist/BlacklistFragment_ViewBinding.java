/*
 * Binds the blacklist fragment's RecyclerView on top of the paging base binding and clears it
 * again on unbind. unbind throws if it is called a second time, because target is nulled on the
 * first call.
 */
package com.caldelia.tggy.business.main.mine.blacklist;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BasePagingRequestFragment_ViewBinding;

public final class BlacklistFragment_ViewBinding extends BasePagingRequestFragment_ViewBinding {
    private BlacklistFragment target;

    @UiThread
    public BlacklistFragment_ViewBinding(BlacklistFragment target, View source) {
        super(target, source);
        this.target = target;
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BlacklistFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // The fragment's own field is cleared before the base binding releases its views.
        target.recycler_view = null;
        super.unbind();
    }

}
