/*
 * Wires UrlImageFragment to its layout. The constructor finds the required image view, stores it
 * in the fragment and sends debounced clicks on it to clickImage. unbind clears both the field and
 * the listener, and it can succeed only once.
 */
package com.caldelia.tggy.business.detail.urlviewer;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.SimpleImageView;

public final class UrlImageFragment_ViewBinding implements Unbinder {
  private UrlImageFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View view;

  @UiThread
  public UrlImageFragment_ViewBinding(final UrlImageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.simple_image_view, "field 'simple_image_view' and method 'clickImage'");
    target.simple_image_view = Utils.castView(view, R.id.simple_image_view, "field 'simple_image_view'", SimpleImageView.class);
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImage();
      }
    });
  }

  @Override
  public void unbind() {
    UrlImageFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simple_image_view = null;

    view.setOnClickListener(null);
    view = null;
  }
}
