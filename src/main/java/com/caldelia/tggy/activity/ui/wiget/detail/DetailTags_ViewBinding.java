/*
 * Connects DetailTags' title and recycler fields to the inflated children by id, and clears them
 * in unbind. When only the target is given, the view itself serves as the source.
 */
package com.caldelia.tggy.activity.ui.wiget.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class DetailTags_ViewBinding implements Unbinder {
    private DetailTags target;


    @UiThread
    public DetailTags_ViewBinding(DetailTags target) {
        this(target, target);
    }

    @UiThread
    public DetailTags_ViewBinding(DetailTags target, View source) {
        this.target = target;

        // Throws if either id is missing or has the wrong type.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailTags target = this.target;
        // Calling unbind twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.recyclerView = null;

    }
}
