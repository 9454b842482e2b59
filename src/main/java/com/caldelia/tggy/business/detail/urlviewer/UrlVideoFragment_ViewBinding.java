/*
 * Binds UrlVideoFragment's video view and cover frame on top of the base fragment bindings.
 * Debounced cover clicks are sent to frame_view(). unbind clears the fragment's fields and the
 * listener and then the base bindings; a second call throws.
 */
package com.caldelia.tggy.business.detail.urlviewer;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;
import com.caldelia.tggy.view.widget.SimpleVideoView;

public final class UrlVideoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UrlVideoFragment target;

  /**
   * Held so unbind can remove the click listener from the same cover view.
   */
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frame_view();
      }
    });
  }

  @Override
  public void unbind() {
    UrlVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simple_video_view = null;
    target.frame_view = null;

    frameView.setOnClickListener(null);
    frameView = null;

    // The base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
