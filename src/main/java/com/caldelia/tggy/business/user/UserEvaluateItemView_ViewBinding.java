/*
 * Finds the item view's two text views inside a given root and assigns them to its fields;
 * unbind() clears them and throws if called a second time.
 */
package com.caldelia.tggy.business.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public final class UserEvaluateItemView_ViewBinding implements Unbinder {
  private UserEvaluateItemView target;

  @UiThread
  public UserEvaluateItemView_ViewBinding(UserEvaluateItemView target) {
    // Uses the item view itself as the root, so the lookups search its own inflated children.
    this(target, target);
  }

  @UiThread
  public UserEvaluateItemView_ViewBinding(UserEvaluateItemView target, View source) {
    this.target = target;

    target.count_text_view = Utils.findRequiredViewAsType(source, R.id.count_text_view, "field 'count_text_view'", TextView.class);
    target.content_text_view = Utils.findRequiredViewAsType(source, R.id.content_text_view, "field 'content_text_view'", TextView.class);
  }

  @Override
  public void unbind() {
    UserEvaluateItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.count_text_view = null;
    target.content_text_view = null;
  }
}
