/*
 * Binds the edit field and the counter label of PostSupplementFragment on top of the base
 * fragment's bindings, and clears both in unbind.
 */
package com.caldelia.tggy.business.invite;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;

public class PostSupplementFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PostSupplementFragment target;

  @UiThread
  public PostSupplementFragment_ViewBinding(PostSupplementFragment target, View source) {
    // The base class binds its own views first, before the two below are set.
    super(target, source);

    this.target = target;

    target.editView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editView'", EditText.class);
    target.tv_limit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tv_limit'", TextView.class);
  }

  @Override
  public void unbind() {
    PostSupplementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws here, before super.unbind() would run again.
    this.target = null;

    target.editView = null;
    target.tv_limit = null;

    // Own fields are cleared first, then the base class releases its views.
    super.unbind();
  }
}
