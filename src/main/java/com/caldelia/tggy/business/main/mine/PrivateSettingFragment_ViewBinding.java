/*
 * Connects PrivateSettingFragment to its layout. For each of the three switch ids it finds the
 * required view, stores it in the fragment's field and sets a DebouncingOnClickListener that calls
 * the fragment's handler of the same name. unbind undoes this by clearing the fields and listeners
 * before delegating to the base binding, and it may run only once per binding.
 */
package com.caldelia.tggy.business.main.mine;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;
import com.caldelia.tggy.view.widget.SimpleItemView;

public class PrivateSettingFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held so unbind can clear the fragment's fields; it is null once unbind has run, which is how a
   * second unbind is detected.
   */
  private PrivateSettingFragment target23;

  /**
   * The clicked views are kept apart from the fragment fields so their listeners can still be
   * removed after those fields are nulled.
   */
  private View hideDistanceView;

  private View privateItemView;

  private View hideHomeView;

  @UiThread
  public PrivateSettingFragment_ViewBinding(final PrivateSettingFragment target, View source) {
    super(target, source);

    this.target23 = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, and
    // findRequiredViewAsType also checks that the view is a SimpleItemView.
    view = Utils.findRequiredView(source, R.id.hide_distance_simple_item_view, "field 'hide_distance_simple_item_view' and method 'hide_distance_simple_item_view'");
    target.hide_distance_simple_item_view = Utils.findRequiredViewAsType(view, R.id.hide_distance_simple_item_view, "field 'hide_distance_simple_item_view'", SimpleItemView.class);
    hideDistanceView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one is
    // cleared, so one tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hide_distance_simple_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.private_simple_item_view, "field 'private_simple_item_view' and method 'private_simple_item_view'");
    target.private_simple_item_view = Utils.findRequiredViewAsType(view, R.id.private_simple_item_view, "field 'private_simple_item_view'", SimpleItemView.class);
    privateItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.private_simple_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.hide_home_simple_item_view, "field 'hide_home_simple_item_view' and method 'hide_home_simple_item_view'");
    target.hide_home_simple_item_view = Utils.findRequiredViewAsType(view, R.id.hide_home_simple_item_view, "field 'hide_home_simple_item_view'", SimpleItemView.class);
    hideHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hide_home_simple_item_view();
      }
    });
  }

  @Override
  public void unbind() {
    PrivateSettingFragment target = this.target23;
    // target23 is read and nulled first, so a second call throws instead of touching a fragment
    // that is already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target23 = null;

    target.hide_distance_simple_item_view = null;
    target.private_simple_item_view = null;
    target.hide_home_simple_item_view = null;

    // Each anonymous listener captures the fragment, so removing the listeners stops the views
    // from holding it.
    hideDistanceView.setOnClickListener(null);
    hideDistanceView = null;
    privateItemView.setOnClickListener(null);
    privateItemView = null;
    hideHomeView.setOnClickListener(null);
    hideHomeView = null;

    // The base binding is released last, after this class's own references.
    super.unbind();
  }
}
