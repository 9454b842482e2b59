/*
 * Binds the contact fragment's views with ButterKnife. The constructor looks up each required view
 * by id, stores it in the fragment's package-private fields, and attaches a debouncing click
 * listener to each clickable view that calls the fragment's handler of the same name. unbind
 * undoes all of this, so the fragment stops holding views and no click reaches it after teardown.
 */
package com.caldelia.tggy.business.profile.content;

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
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private ProfileContentFemaleContactFragment target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * fragment's fields have been cleared.
   */
  private View nextButtonView;

  private View wechatItemView;

  private View qqItemView;

  @UiThread
  public ProfileContentFemaleContactFragment_ViewBinding(
      final ProfileContentFemaleContactFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws when the id is missing from the layout, and the message names the
    // field, so a layout that drops one of these ids fails at bind time.
    target.subtitle_text_view = Utils.findRequiredViewAsType(source, R.id.subtitle_text_view, "field 'subtitle_text_view'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_button, "field 'next_button' and method 'next_button'");
    target.next_button = Utils.castView(view, R.id.next_button, "field 'next_button'", NextButton.class);
    nextButtonView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap starts the
    // handler only once.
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
    // Calling unbind a second time throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subtitle_text_view = null;
    target.next_button = null;
    target.wechat_simple_item_view = null;
    target.qq_simple_item_view = null;

    // Listeners are removed so the views no longer refer to the fragment through the anonymous
    // listener classes.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    wechatItemView.setOnClickListener(null);
    wechatItemView = null;
    qqItemView.setOnClickListener(null);
    qqItemView = null;

    // The base class unbinds last, after this class has released its own fields.
    super.unbind();
  }
}
