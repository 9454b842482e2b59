/*
 * Connects the UpdateDialogFragment layout to the fragment: the constructor finds each view by id,
 * assigns the typed fields and attaches click listeners for the ok, cancel and web buttons. unbind
 * reverses this, nulling the fields and listeners, and only one unbind is allowed.
 */
package com.caldelia.tggy.business.update;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.caldelia.tggy.R;

public final class UpdateDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws.
   */
  private UpdateDialogFragment target;

  /**
   * The ok view is kept here, like cancelView and webView below, so that unbind can detach its
   * listener after the fragment's fields are cleared.
   */
  private View target2;

  private View cancelView;

  private View webView;

  @UiThread
  public UpdateDialogFragment_ViewBinding(final UpdateDialogFragment target, View source) {
    this.target = target;

    target.message_text_view = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'message_text_view'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ok_text_view, "field 'ok_text_view' and method 'ok_text_view'");
    target.ok_text_view = Utils.castView(view, R.id.ok_text_view, "field 'ok_text_view'", TextView.class);
    target2 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not call
    // ok_text_view twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok_text_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_text_view, "field 'cancel_text_view' and method 'cancel_text_view'");
    target.cancel_text_view = Utils.castView(view, R.id.cancel_text_view, "field 'cancel_text_view'", ImageView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel_text_view();
      }
    });
    target.download_view = Utils.findRequiredView(source, R.id.download_view, "field 'download_view'");
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.progress_text_view = Utils.findRequiredViewAsType(source, R.id.progress_text_view, "field 'progress_text_view'", TextView.class);
    target.ll_download = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'll_download'", LinearLayout.class);
    // This view has no field and is bound only to the web_text_view click method.
    view = Utils.findRequiredView(source, R.id.web_text_view, "method 'web_text_view'");
    webView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.web_text_view();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_text_view = null;
    target.ok_text_view = null;
    target.cancel_text_view = null;
    target.download_view = null;
    target.progress_bar = null;
    target.progress_text_view = null;
    target.ll_download = null;

    target2.setOnClickListener(null);
    target2 = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    webView.setOnClickListener(null);
    webView = null;
  }
}
