/*
 * Binds an EditTextDialogFragment to its inflated layout. The constructor fills edit_text,
 * ok_text_view and cancel_text_view, and sends debounced clicks on the two buttons to the
 * fragment's same-named methods. unbind() clears those fields and listeners, and throws if called
 * twice.
 */
package com.caldelia.tggy.business.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public final class EditTextDialogFragment_ViewBinding implements Unbinder{
  private EditTextDialogFragment target;

  /**
   * Kept only so that unbind() can detach the click listeners.
   */
  private View okTextViewClick;
  private View cancelTextViewClick;

  @UiThread
  public EditTextDialogFragment_ViewBinding(final EditTextDialogFragment target, View source) {
    this.target = target;

    View view;
    target.edit_text = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'edit_text'", EditText.class);
    // Required lookups fail with the quoted description when an id is missing or names a view of
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.ok_text_view, "field 'ok_text_view' and method 'ok_text_view'");
    target.ok_text_view = Utils.castView(view, R.id.ok_text_view, "field 'ok_text_view'", TextView.class);
    okTextViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ok_text_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_text_view, "field 'cancel_text_view' and method 'cancel_text_view'");
    target.cancel_text_view = Utils.castView(view, R.id.cancel_text_view, "field 'cancel_text_view'", TextView.class);
    cancelTextViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel_text_view();
      }
    });
  }

  @Override
  public void unbind() {
    EditTextDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind() throw.
    this.target = null;

    target.edit_text = null;
    target.ok_text_view = null;
    target.cancel_text_view = null;

    okTextViewClick.setOnClickListener(null);
    okTextViewClick = null;
    cancelTextViewClick.setOnClickListener(null);
    cancelTextViewClick = null;
  }
}
