/*
 * Connects PrivateSettingFragment to its inflated layout. The constructor looks up four required
 * SimpleItemView rows, stores each one in the fragment field of the same name, and gives each a
 * click listener that calls the fragment method of the same name. The raw views are kept here so
 * that unbind can later detach those listeners. Construction must come before unbind, and unbind
 * may run only once. The base class binding is set up first and torn down last.
 */
package com.caldelia.tggy.business.mine;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;
import com.caldelia.tggy.view.widget.SimpleItemView;

public class PrivateSettingFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private PrivateSettingFragment target;

  private View hideDistanceView;

  private View hideHomeView;

  private View privateView;

  private View publicView;

  @UiThread
  public PrivateSettingFragment_ViewBinding(PrivateSettingFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout lacks this id; the quoted text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.hide_distance_simple_item_view, "field 'hide_distance_simple_item_view' and method 'hide_distance_simple_item_view'");
    target.hide_distance_simple_item_view = Utils.castView(view, R.id.hide_distance_simple_item_view, "field 'hide_distance_simple_item_view'", SimpleItemView.class);
    hideDistanceView = view;
    // The debouncing listener ignores clicks that arrive before the main thread has processed the
    // previous one, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hide_distance_simple_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.public_simple_item_view, "field 'public_simple_item_view' and method 'public_simple_item_view'");
    target.public_simple_item_view = Utils.castView(view, R.id.public_simple_item_view, "field 'public_simple_item_view'", SimpleItemView.class);
    publicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.public_simple_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.private_simple_item_view, "field 'private_simple_item_view' and method 'private_simple_item_view'");
    target.private_simple_item_view = Utils.castView(view, R.id.private_simple_item_view, "field 'private_simple_item_view'", SimpleItemView.class);
    privateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.private_simple_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.hide_home_simple_item_view, "field 'hide_home_simple_item_view' and method 'hide_home_simple_item_view'");
    target.hide_home_simple_item_view = Utils.castView(view, R.id.hide_home_simple_item_view, "field 'hide_home_simple_item_view'", SimpleItemView.class);
    hideHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hide_home_simple_item_view();
      }
    });
  }

  @Override
  public void unbind() {
    PrivateSettingFragment target = this.target;
    // A second unbind finds target null and fails here, before it touches views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hide_distance_simple_item_view = null;
    target.public_simple_item_view = null;
    target.private_simple_item_view = null;
    target.hide_home_simple_item_view = null;

    // Removing each listener drops its captured reference to the fragment, and then the view
    // reference itself is released.
    hideDistanceView.setOnClickListener(null);
    hideDistanceView = null;
    publicView.setOnClickListener(null);
    publicView = null;
    privateView.setOnClickListener(null);
    privateView = null;
    hideHomeView.setOnClickListener(null);
    hideHomeView = null;

    // Base bindings are cleared last, the reverse of the constructor, where they were created
    // first.
    super.unbind();
  }
}
