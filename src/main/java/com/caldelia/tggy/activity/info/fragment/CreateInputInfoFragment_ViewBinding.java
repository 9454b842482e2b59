/*
 * Binds the ten views declared on CreateInputInfoFragment and clears them on unbind. The base
 * binding runs first, so the base-class views are set before these lookups. Each required lookup
 * finds its view by id in the given root and names the field in its error text. mAccountCreateTag
 * and ll_warn are kept as plain View, while the rest are cast to their declared types. unbind
 * drops the target reference, nulls every field here, and then delegates to the base unbind.
 * Calling it a second time throws, because the target is already cleared.
 */
package com.caldelia.tggy.activity.info.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.wiget.ItemInputView;
import com.caldelia.tggy.view.widget.NextButton;
import com.caldelia.tggy.view.widget.TitleBar;

public class CreateInputInfoFragment_ViewBinding extends CreateBaseFragment_ViewBinding {
  private CreateInputInfoFragment target;

  @UiThread
  public CreateInputInfoFragment_ViewBinding(CreateInputInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.bottomBack = Utils.findRequiredViewAsType(source, R.id.bottom_back, "field 'bottomBack'", ImageView.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", NextButton.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.item_input_view, "field 'input'", ItemInputView.class);
    target.mAccountCreateTag = Utils.findRequiredView(source, R.id.account_create_tag, "field 'mAccountCreateTag'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.content_warn = Utils.findRequiredViewAsType(source, R.id.content_warn, "field 'content_warn'", TextView.class);
    target.ll_warn = Utils.findRequiredView(source, R.id.ll_warn, "field 'll_warn'");
  }

  @Override
  public void unbind() {
    CreateInputInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tag = null;
    target.content = null;
    target.bottomBack = null;
    target.nextButton = null;
    target.input = null;
    target.mAccountCreateTag = null;
    target.titleBar = null;
    target.content_warn = null;
    target.ll_warn = null;

    super.unbind();
  }
}
