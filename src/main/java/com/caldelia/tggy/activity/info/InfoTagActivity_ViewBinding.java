/*
 * Binds the title bar and tag RecyclerView of InfoTagActivity with ButterKnife and clears both on
 * unbind.
 */
package com.caldelia.tggy.activity.info;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.TitleBar;

public class InfoTagActivity_ViewBinding implements Unbinder {
	private InfoTagActivity activity;

	@UiThread
	public InfoTagActivity_ViewBinding(InfoTagActivity activity) {
		// Looks up views from the window decor view when no root view is given.
		this(activity, activity.getWindow().getDecorView());
	}

	@UiThread
	public InfoTagActivity_ViewBinding(InfoTagActivity activity, View view) {
		this.activity = activity;
		activity.titleBar = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'titleBar'", TitleBar.class);
		// Each lookup throws with the field name when the id is missing or belongs to a view of
		// another class.
		activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.tags, "field 'recyclerView'", RecyclerView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		InfoTagActivity activity = this.activity;
		// Unbinding twice throws, because the first call drops the activity reference. The view
		// fields are nulled so the activity no longer holds those views.
		if (activity == null) throw new IllegalStateException("Bindings already cleared.");
		this.activity = null;
		activity.titleBar = null;
		activity.recyclerView = null;
	}
}
