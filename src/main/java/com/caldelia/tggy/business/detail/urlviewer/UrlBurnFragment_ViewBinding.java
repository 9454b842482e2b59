/*
 * Binds UrlBurnFragment's views and click handlers from the inflated layout, and unbind releases
 * them. The constructor looks up each required view by id and assigns it to the fragment's field.
 * It attaches listeners that call clickImage, longClickViewOnLongClick and burnVip, and it keeps
 * those three views so unbind can detach the listeners. unbind may run only once.
 */
package com.caldelia.tggy.business.detail.urlviewer;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.SimpleImageView;

public final class UrlBurnFragment_ViewBinding implements Unbinder {
  private UrlBurnFragment target;

  private View viewSimpleImage;

  private View viewLongClick;

  private View viewBurnVip;

  @UiThread
  public UrlBurnFragment_ViewBinding(final UrlBurnFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the string names the field
    // and method for that error.
    view = Utils.findRequiredView(source, R.id.simple_image_view, "field 'simple_image_view' and method 'clickImage'");
    target.simple_image_view = Utils.castView(view, R.id.simple_image_view, "field 'simple_image_view'", SimpleImageView.class);
    viewSimpleImage = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling the fragment's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.clickImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.long_click_view, "field 'long_click_view' and method 'longClickViewOnLongClick'");
    target.long_click_view = view;
    viewLongClick = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p1) {
        // The fragment's result is returned unchanged; the fragment returns true, which consumes
        // the long press.
        return target.longClickViewOnLongClick();
      }
    });
    target.burnt_view = Utils.findRequiredView(source, R.id.burnt_view, "field 'burnt_view'");
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.burn_vip, "field 'burnVipView' and method 'burnVip'");
    target.burnVipView = view;
    viewBurnVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.burnVip();
      }
    });
    target.longTip = Utils.findRequiredViewAsType(source, R.id.long_tip, "field 'longTip'", TextView.class);
    target.tipsView = Utils.findRequiredView(source, R.id.burn_tips, "field 'tipsView'");
    target.tvPhotoStatus = Utils.findRequiredViewAsType(source, R.id.tv_photo_status, "field 'tvPhotoStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared first, so a second call throws. The fragment's fields are then set to
    // null and the listeners are removed from the views kept here.
    UrlBurnFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.simple_image_view = null;
    target.long_click_view = null;
    target.burnt_view = null;
    target.progress_bar = null;
    target.burnVipView = null;
    target.longTip = null;
    target.tipsView = null;
    target.tvPhotoStatus = null;

    viewSimpleImage.setOnClickListener(null);
    viewSimpleImage = null;
    viewLongClick.setOnLongClickListener(null);
    viewLongClick = null;
    viewBurnVip.setOnClickListener(null);
    viewBurnVip = null;
  }
}
