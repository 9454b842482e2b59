/*
 * Binds the female contact fragment's views: the constructor looks up the subtitle text, the next
 * button and the two contact item views in the given root, stores them in the fragment's fields,
 * and wires debounced click listeners that call the fragment methods of the same names. unbind
 * must run once after construction; it clears the fragment fields and listeners, then lets the
 * base binding release its own.
 */
package com.caldelia.tggy.business.login.profile.content;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;
import com.caldelia.tggy.view.widget.NextButton;
import com.caldelia.tggy.view.widget.SimpleItemView;

public final class ProfileContentFemaleContactFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ProfileContentFemaleContactFragment target;

  /**
   * Each click-bound view is kept here so unbind can detach its listener after the fragment's own
   * field is cleared.
   */
  private View wechatItemView;

  private View nextButtonView;

  private View qqItemView;

  @UiThread
  public ProfileContentFemaleContactFragment_ViewBinding(final ProfileContentFemaleContactFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // A lookup fails with an exception naming the field when the id is absent or the view has
    // another type, so the layout must contain every id bound here.
    target.subtitle_text_view = Utils.findRequiredViewAsType(source, R.id.subtitle_text_view, "field 'subtitle_text_view'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_button, "field 'next_button' and method 'next_button'");
    target.next_button = Utils.castView(view, R.id.next_button, "field 'next_button'", NextButton.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next_button();
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_simple_item_view, "field 'wechat_simple_item_view' and method 'wechat_simple_item_view'");
    target.wechat_simple_item_view = Utils.castView(view, R.id.wechat_simple_item_view, "field 'wechat_simple_item_view'", SimpleItemView.class);
    wechatItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wechat_simple_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_simple_item_view, "field 'qq_simple_item_view' and method 'qq_simple_item_view'");
    target.qq_simple_item_view = Utils.castView(view, R.id.qq_simple_item_view, "field 'qq_simple_item_view'", SimpleItemView.class);
    qqItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qq_simple_item_view();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileContentFemaleContactFragment target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subtitle_text_view = null;
    target.next_button = null;
    target.wechat_simple_item_view = null;
    target.qq_simple_item_view = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    wechatItemView.setOnClickListener(null);
    wechatItemView = null;
    qqItemView.setOnClickListener(null);
    qqItemView = null;

    // The base binding is released last, after this class has dropped everything it set up.
    super.unbind();
  }
}
