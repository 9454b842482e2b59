/*
 * Binds OtherBaseFragment's recyclerView from the view with id recycler_view and clears it on
 * unbind. Each binding can be unbound only once; a second call throws.
 */
package com.caldelia.tggy.business.detail.myimages.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class OtherBaseFragment_ViewBinding implements Unbinder {

    private OtherBaseFragment target;

    @UiThread
    public OtherBaseFragment_ViewBinding(OtherBaseFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the layout lacks this id or the view found is not a
        // RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherBaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
    }
}
