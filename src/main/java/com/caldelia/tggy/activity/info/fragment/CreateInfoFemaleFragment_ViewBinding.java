/*
 * Looks up six views of a CreateInfoFemaleFragment after the base binding has run, and nulls them
 * on unbind before the base unbind runs, so each binding can be released only once.
 */
package com.caldelia.tggy.activity.info.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.NextButton;

public class CreateInfoFemaleFragment_ViewBinding extends CreateBaseFragment_ViewBinding {
  private CreateInfoFemaleFragment target2;

  @UiThread
  public CreateInfoFemaleFragment_ViewBinding(CreateInfoFemaleFragment target2, View source) {
    super(target2, source);

    this.target2 = target2;

    // Each lookup throws if source has no view with that id or the view has a different type, so
    // the layout must contain all six ids.
    target2.item_name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'item_name'", ItemInfoView.class);
    target2.item_wechat = Utils.findRequiredViewAsType(source, R.id.item_wechat, "field 'item_wechat'", ItemInfoView.class);
    target2.item_age = Utils.findRequiredViewAsType(source, R.id.item_age, "field 'item_age'", ItemInfoView.class);
    target2.item_city = Utils.findRequiredViewAsType(source, R.id.item_city, "field 'item_city'", ItemInfoView.class);
    target2.nextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", NextButton.class);
    target2.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateInfoFemaleFragment target2 = this.target2;
    if (target2 == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so a second unbind call fails at the null check
    // above.
    this.target2 = null;

    target2.item_name = null;
    target2.item_wechat = null;
    target2.item_age = null;
    target2.item_city = null;
    target2.nextButton = null;
    target2.tvSkip = null;

    super.unbind();
  }
}
