/*
 * Binds the skip TextView of CreateUserInfoActivity with ButterKnife and releases it on unbind.
 */
package com.caldelia.tggy.activity.info;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class CreateUserInfoActivity_ViewBinding implements Unbinder {
	private CreateUserInfoActivity activity;

	@UiThread
	public CreateUserInfoActivity_ViewBinding(CreateUserInfoActivity activity) {
		// The one-argument form searches the activity's whole window decor view.
		this(activity, activity.getWindow().getDecorView());
	}

	@UiThread
	public CreateUserInfoActivity_ViewBinding(CreateUserInfoActivity activity, View view) {
		this.activity = activity;
		// The lookup throws, naming the field, if the id is absent from the view tree or is not a
		// TextView.
		activity.tv_skip = Utils.findRequiredViewAsType(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		CreateUserInfoActivity activity = this.activity;
		// A second unbind throws, because the first one clears the activity reference.
		if (activity == null) throw new IllegalStateException("Bindings already cleared.");
		this.activity = null;
		activity.tv_skip = null;
	}
}
