/*
 * Connects a CustomerServiceDialog to its inflated layout. The constructor looks up the four
 * required views, stores them in the dialog's fields, and routes clicks on the submit button and
 * the close icon to subimit() and close(). unbind() reverses this by clearing those fields and
 * removing both click listeners.
 */
package com.caldelia.tggy.business.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.NextButton;

public class CustomerServiceDialog_ViewBinding implements Unbinder {
  private CustomerServiceDialog target;

  /**
   * Kept so that unbind() can remove the click listeners set in the constructor.
   */
  private View okButtonView;
  private View closeDialogView;

  @UiThread
  public CustomerServiceDialog_ViewBinding(final CustomerServiceDialog target, View source) {
    this.target = target;
    View view;
    // Each required lookup fails with the quoted description if the layout lacks the id or the
    // view has a different type.
    target.edit_text = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'edit_text'", AppCompatEditText.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ok_gradient_button, "field 'ok_gradient_button' and method 'subimit'");
    target.ok_gradient_button = Utils.castView(view, R.id.ok_gradient_button, "field 'ok_gradient_button'", NextButton.class);
    okButtonView = view;
    // DebouncingOnClickListener ignores a burst of repeated clicks, so a quick double tap does not
    // send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.subimit();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_dialog, "field 'close_dialog' and method 'close'");
    target.close_dialog = Utils.castView(view, R.id.close_dialog, "field 'close_dialog'", ImageView.class);
    closeDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceDialog target = this.target;
    // A second unbind() throws instead of doing nothing, because the first call nulls target just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_text = null;
    target.recycler_view = null;
    target.ok_gradient_button = null;
    target.close_dialog = null;

    okButtonView.setOnClickListener(null);
    okButtonView = null;
    closeDialogView.setOnClickListener(null);
    closeDialogView = null;
  }
}
