/*
 * Connects RedPacketOpenDialogFragment's three view fields and its two click handlers to the
 * dialog's layout, and releases them on unbind. Each clickable view is also kept in a field of
 * this class so unbind can detach its listener. The target's fields hold only the displayed views.
 */
package com.caldelia.tggy.business.redpacket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public final class RedPacketOpenDialogFragment_ViewBinding implements Unbinder {
  private RedPacketOpenDialogFragment target;

  private View closeButton;

  private View openButton;

  @UiThread
  public RedPacketOpenDialogFragment_ViewBinding(final RedPacketOpenDialogFragment target, View source) {
    this.target = target;

    target.avatar_image_view = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'avatar_image_view'", ImageView.class);
    target.nickname_text_view = Utils.findRequiredViewAsType(source, R.id.nickname_text_view, "field 'nickname_text_view'", TextView.class);
    target.content_text_view = Utils.findRequiredViewAsType(source, R.id.content_text_view, "field 'content_text_view'", TextView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.close_view, "method 'close_view'");
    closeButton = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a rapid double
    // tap on open calls open_view once rather than sending the receive request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close_view();
      }
    });

    view = Utils.findRequiredView(source, R.id.open_view, "method 'open_view'");
    openButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open_view();
      }
    });
  }

  @Override
  public void unbind() {
    RedPacketOpenDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar_image_view = null;
    target.nickname_text_view = null;
    target.content_text_view = null;

    // Removing the listeners stops a late click from calling into a fragment whose view fields are
    // already null.
    closeButton.setOnClickListener(null);
    closeButton = null;
    openButton.setOnClickListener(null);
    openButton = null;

  }
}
