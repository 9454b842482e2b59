/*
 * Connects UrlBurnFragment to its layout on top of the base fragment binding. It fills the image
 * view, long-press area, burnt view, progress bar and VIP button fields. The long-press area sends
 * long clicks to longClickViewOnLongClick, and the burnt view and VIP button send debounced clicks
 * to burnt_view and burnVip. Each view with a listener is also kept here so that unbind can detach
 * it after the fragment's fields are cleared. unbind then lets the base class release what it
 * bound.
 */
package com.caldelia.tggy.business.urlviewer;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;
import com.caldelia.tggy.view.widget.SimpleImageView;

public final class UrlBurnFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UrlBurnFragment target;

  private View longClickView;

  private View burntView;

  private View burnVipView;

  @UiThread
  public UrlBurnFragment_ViewBinding(final UrlBurnFragment target, View source) {
    // The base binding runs first so that the base fragment's own views are bound before this
    // class's views.
    super(target, source);
    this.target = target;
    target.simple_image_view = Utils.findRequiredViewAsType(source, R.id.simple_image_view, "field 'simple_image_view'", SimpleImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.long_click_view, "field 'long_click_view' and method 'longClickViewOnLongClick'");
    target.long_click_view = view;
    this.longClickView = view;
    // A plain long-click listener, not a debounced one; its return value is the fragment's, so
    // returning true consumes the event.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickViewOnLongClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.burnt_view, "field 'burnt_view' and method 'burnt_view'");
    target.burnt_view = view;
    this.burntView = view;
    // Taps on the burnt view and the VIP button go through debouncing listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.burnt_view();
      }
    });
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.burn_vip, "field 'burnVipView' and method 'burnVip'");
    target.burnVipView = view;
    this.burnVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.burnVip();
      }
    });
  }

  @Override
  public void unbind() {
    UrlBurnFragment target = this.target;
    // A second call to unbind throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.simple_image_view = null;
    target.long_click_view = null;
    target.burnt_view = null;
    target.progress_bar = null;
    target.burnVipView = null;
    // Listeners are detached from the kept references because the fragment's fields are already
    // null at this point.
    this.longClickView.setOnLongClickListener(null);
    this.longClickView = null;
    this.burntView.setOnClickListener(null);
    this.burntView = null;
    this.burnVipView.setOnClickListener(null);
    this.burnVipView = null;
    // The base binding is released last, after this class's fields.
    super.unbind();
  }
}
