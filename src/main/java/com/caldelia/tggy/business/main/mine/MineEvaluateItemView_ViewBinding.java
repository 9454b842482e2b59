/*
 * Binds MineEvaluateItemView's two text views, both required, and clears them on unbind.
 */
package com.caldelia.tggy.business.main.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public final class MineEvaluateItemView_ViewBinding implements Unbinder {
  private MineEvaluateItemView target;

  @UiThread
  public MineEvaluateItemView_ViewBinding(MineEvaluateItemView target) {
    // The view serves as both the target and the search root, matching the ButterKnife.bind(this)
    // call in the item view.
    this(target, target);
  }

  @UiThread
  public MineEvaluateItemView_ViewBinding(MineEvaluateItemView target, View source) {
    this.target = target;

    // A missing id makes the constructor throw, so the item layout must contain both views.
    target.count_text_view = Utils.findRequiredViewAsType(source, R.id.count_text_view, "field 'count_text_view'", TextView.class);
    target.content_text_view = Utils.findRequiredViewAsType(source, R.id.content_text_view, "field 'content_text_view'", TextView.class);
  }

  @Override
  public void unbind() {
    MineEvaluateItemView target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.count_text_view = null;
    target.content_text_view = null;
  }
}
