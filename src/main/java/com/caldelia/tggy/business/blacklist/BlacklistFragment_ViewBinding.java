/*
 * Binding for BlacklistFragment on top of the base fragment binding. It adds the recycler_view
 * lookup, and unbind() clears that field before handing off to super.unbind(). A second unbind()
 * throws.
 */
package com.caldelia.tggy.business.blacklist;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;

public final class BlacklistFragment_ViewBinding extends BaseFragment_ViewBinding {
    private BlacklistFragment target;

    @UiThread
    public BlacklistFragment_ViewBinding(BlacklistFragment target, View source) {
        super(target, source);

        this.target = target;

        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The local keeps the fragment reachable for clearing its field after this.target is
        // nulled.
        BlacklistFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recycler_view = null;

        super.unbind();
    }
}
