/*
 * Connects YoungModelDialogFragment to its inflated layout. The constructor looks up tv_open,
 * close and close_dialog in the source view, assigns the first two to the fragment's fields, and
 * routes clicks on the three views to open(), close() and close_view() through debouncing
 * listeners. unbind() reverses this once; a second call throws IllegalStateException. The three
 * View fields exist so that unbind can detach the listeners.
 */
package com.caldelia.tggy.business.user;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeTextView;
import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.NextButton;

public final class YoungModelDialogFragment_ViewBinding implements Unbinder {
  private YoungModelDialogFragment target;

  private View viewTvOpen;

  private View viewClose;

  private View viewCloseDialog;

  @UiThread
  public YoungModelDialogFragment_ViewBinding(final YoungModelDialogFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this id, for the error raised
    // when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tv_open' and method 'open'");
    target.tv_open = Utils.castView(view, R.id.tv_open, "field 'tv_open'", ShapeTextView.class);
    viewTvOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'close'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", NextButton.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // close_dialog gets a click listener but no fragment field.
    view = Utils.findRequiredView(source, R.id.close_dialog, "method 'close_view'");
    viewCloseDialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close_view();
      }
    });
  }

  @Override
  public void unbind() {
    YoungModelDialogFragment target = this.target;
    // target is nulled before anything is cleared, so a repeated unbind is caught here instead of
    // failing on the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_open = null;
    target.close = null;

    viewTvOpen.setOnClickListener(null);
    viewTvOpen = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewCloseDialog.setOnClickListener(null);
    viewCloseDialog = null;
  }
}
