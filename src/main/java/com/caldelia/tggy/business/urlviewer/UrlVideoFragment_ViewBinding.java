/*
 * Fills UrlVideoFragment's player and cover view fields from its layout, on top of the base
 * fragment binding, and sends debounced clicks on the cover to frame_view(). unbind clears both
 * fields, detaches the cover's listener through its kept reference and then releases the base
 * bindings.
 */
package com.caldelia.tggy.business.urlviewer;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;
import com.caldelia.tggy.view.widget.SimpleVideoView;

public final class UrlVideoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UrlVideoFragment target;

  private View frameView;

  @UiThread
  public UrlVideoFragment_ViewBinding(final UrlVideoFragment target, View source) {
    super(target, source);
    this.target = target;
    target.simple_video_view = Utils.findRequiredViewAsType(source, R.id.simple_video_view, "field 'simple_video_view'", SimpleVideoView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.frame_view, "field 'frame_view' and method 'frame_view'");
    target.frame_view = view;
    this.frameView = view;
    // The debouncing listener stops a quick double tap from starting two permission requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.frame_view();
      }
    });
  }

  @Override
  public void unbind() {
    UrlVideoFragment target = this.target;
    if (target == null) {
      // A second call to unbind throws.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.simple_video_view = null;
    target.frame_view = null;
    // The listener is detached through the kept reference because the fragment's field has just
    // been cleared.
    this.frameView.setOnClickListener(null);
    this.frameView = null;
    super.unbind();
  }
}
