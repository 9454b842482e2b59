/*
 * Binds AudioAddDialogFragment's views and click handlers. The constructor fills five view fields
 * and wires iv_reset, iv_ok and close_view to reset, upload and close_view through debouncing
 * listeners. unbind nulls those fields, removes the three listeners and throws if called twice.
 */
package com.caldelia.tggy.activity.ui.myaudios;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public final class AudioAddDialogFragment_ViewBinding implements Unbinder {
  private AudioAddDialogFragment target;

  /**
   * The three clickable views are held here only so that unbind can remove their listeners.
   */
  private View resetView;

  private View okView;

  private View closeView;

  @UiThread
  public AudioAddDialogFragment_ViewBinding(AudioAddDialogFragment target, View source) {
    this.target = target;

    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
    target.fl_record = Utils.findRequiredViewAsType(source, R.id.fl_record, "field 'fl_record'", FrameLayout.class);
    View view;
    // iv_reset serves as both a field and a click target: it is looked up once, cast into ivReset,
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_reset, "field 'ivReset' and method 'reset'");
    target.ivReset = Utils.castView(view, R.id.iv_reset, "field 'ivReset'", ImageView.class);
    resetView = view;
    // ButterKnife's debouncing listener ignores further clicks until its re-enable runs on the
    // main thread, so a quick double tap calls reset only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reset();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ok, "field 'ivOK' and method 'upload'");
    target.ivOK = Utils.castView(view, R.id.iv_ok, "field 'ivOK'", ImageView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upload();
      }
    });
    target.tvSeconds = Utils.findRequiredViewAsType(source, R.id.tv_seconds, "field 'tvSeconds'", TextView.class);
    // close_view has a click handler but no field, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.close_view, "method 'close_view'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close_view();
      }
    });
  }

  @Override
  public void unbind() {
    AudioAddDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStart = null;
    target.fl_record = null;
    target.ivReset = null;
    target.ivOK = null;
    target.tvSeconds = null;

    // Listeners are detached so that the views cannot call into the fragment after unbind.
    resetView.setOnClickListener(null);
    resetView = null;
    okView.setOnClickListener(null);
    okView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
