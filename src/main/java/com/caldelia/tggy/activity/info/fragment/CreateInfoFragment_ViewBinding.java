/*
 * Binds the three views that CreateInfoFragment adds on top of its base fragment, and clears them
 * again. The constructor runs the base binding first and then looks up each view by id in the
 * given root. unbind clears this class's fields before handing over to the base unbind, and it may
 * be called only once.
 */
package com.caldelia.tggy.activity.info.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.NextButton;

public class CreateInfoFragment_ViewBinding extends CreateBaseFragment_ViewBinding {
  private CreateInfoFragment target;

  @UiThread
  public CreateInfoFragment_ViewBinding(CreateInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", NextButton.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateInfoFragment target = this.target;
    // A second unbind finds target already null and fails here rather than clearing anything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.nextButton = null;
    target.tvSkip = null;

    super.unbind();
  }
}
