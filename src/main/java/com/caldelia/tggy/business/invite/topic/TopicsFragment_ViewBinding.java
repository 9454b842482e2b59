/*
 * On construction, binds TopicsFragment's recyclerView from the layout's recycler_view id; unbind
 * clears it, chaining to the base fragment bindings. A second unbind throws, because the first one
 * clears the target reference.
 */
package com.caldelia.tggy.business.invite.topic;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;

public class TopicsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TopicsFragment target;

  @UiThread
  public TopicsFragment_ViewBinding(TopicsFragment target, View source) {
    super(target, source);
    this.target = target;

    // A required lookup: it fails if the view is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TopicsFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target before releasing the field makes any later unbind call throw.
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
