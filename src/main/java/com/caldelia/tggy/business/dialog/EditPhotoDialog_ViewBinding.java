/*
 * Wires next_button in an EditPhotoDialog's layout to clickPhoto() through a debounced click
 * listener, and binds no fields. unbind() removes that listener and refuses to run a second time.
 */
package com.caldelia.tggy.business.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class EditPhotoDialog_ViewBinding implements Unbinder {
  private EditPhotoDialog target;

  private View nextButtonView;

  @UiThread
  public EditPhotoDialog_ViewBinding(final EditPhotoDialog target, View source) {
    this.target = target;
    View view;
    // Fails with the quoted description if the layout has no next_button.
    view = Utils.findRequiredView(source, R.id.next_button, "method 'clickPhoto'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPhoto();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes a second unbind() throw.
    target = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
