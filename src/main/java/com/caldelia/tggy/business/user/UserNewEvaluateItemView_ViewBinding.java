/*
 * Generated ButterKnife binding that assigns the item view's count, content and icon fields from
 * its child views and nulls them on unbind.
 */
package com.caldelia.tggy.business.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public final class UserNewEvaluateItemView_ViewBinding implements Unbinder {
    private UserNewEvaluateItemView target;

    @UiThread
    public UserNewEvaluateItemView_ViewBinding(UserNewEvaluateItemView target) {
        // Uses the item view as both target and view source, as ButterKnife.bind(this) does in the
        // item's constructor.
        this(target, target);
    }

    @UiThread
    public UserNewEvaluateItemView_ViewBinding(UserNewEvaluateItemView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type.
        target.count_text_view = Utils.findRequiredViewAsType(source, R.id.count_text_view, "field 'count_text_view'", TextView.class);
        target.content_text_view = Utils.findRequiredViewAsType(source, R.id.content_text_view, "field 'content_text_view'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.image, "field 'icon'", ImageView.class);
    }

    @Override
    public void unbind() {
        UserNewEvaluateItemView target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.count_text_view = null;
        target.content_text_view = null;
        target.icon = null;
    }
}
