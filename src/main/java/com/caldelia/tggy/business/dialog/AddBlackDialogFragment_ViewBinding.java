/*
 * Connects AddBlackDialogFragment to its inflated layout with ButterKnife. The constructor looks
 * up the message TextView and two clickable views in source, assigns the TextView to the fragment
 * and routes clicks to the fragment's handlers. unbind reverses all of this and may run once per
 * binding, because a second call throws.
 */
package com.caldelia.tggy.business.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public final class AddBlackDialogFragment_ViewBinding implements Unbinder {
  private AddBlackDialogFragment target;

  private View okView;

  private View closeView;

  @UiThread
  public AddBlackDialogFragment_ViewBinding(final AddBlackDialogFragment target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing from the layout or the view has the wrong type.
    target.message_text_view = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'message_text_view'", TextView.class);
    View view;
    // The cancel_view id drives ok_text_view, and the close id further down drives
    // cancel_text_view.
    view = Utils.findRequiredView(source, R.id.cancel_view, "method 'ok_text_view'");
    okView = view;
    // Rapid repeated taps are debounced, so the handler does not run twice for one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ok_text_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'cancel_text_view'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancel_text_view();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the fragment reachable after the field is cleared, so its view field
    // can still be nulled.
    AddBlackDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_text_view = null;

    // Listeners are removed as well as references dropped, so the views stop calling into the
    // fragment.
    okView.setOnClickListener(null);
    okView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
