/*
 * Binds ConfirmPhotoActivity's desTips, recyclerView and titleBar fields to views found by id
 * under a root view, and clears them again on unbind.
 */
package com.caldelia.tggy.activity.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.TitleBar;

public class ConfirmPhotoActivity_ViewBinding implements Unbinder {
    private ConfirmPhotoActivity activity;

    @UiThread
    public ConfirmPhotoActivity_ViewBinding(ConfirmPhotoActivity activity) {
        // The window's decor view is the root of the whole window, so the ids are searched across
        // everything the activity shows.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmPhotoActivity_ViewBinding(ConfirmPhotoActivity target, View source) {
        this.activity = target;

        target.desTips = Utils.findRequiredViewAsType(source, R.id.desTips, "field 'desTips'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // Each lookup is required, so a missing id or a view of the wrong type fails here and not
        // later on first use.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmPhotoActivity activity = this.activity;
        // The activity reference doubles as the bound flag, so a second unbind throws instead of
        // quietly nulling fields again.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.desTips = null;
        activity.recyclerView = null;
        activity.titleBar = null;
    }
}
