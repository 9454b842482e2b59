/*
 * Binds the fragment's views and click handlers to an inflated layout under Butter Knife's
 * Unbinder contract. The constructor looks up the avatar, list and next button by id, stores them
 * in the fragment's fields, and wires debounced clicks: avatar to upload, next button to
 * nextButton, and the bottom back view to back. It keeps its own references to the three clickable
 * views so unbind can detach their listeners. unbind clears the fragment fields and listeners, and
 * only one call is allowed.
 */
package com.caldelia.tggy.activity.info.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.NextButton;

public class CreateMaleFragment_ViewBinding implements Unbinder {
  private CreateMaleFragment target;

  private View avatarView_;
  private View nextButtonView;
  private View backView;

  @UiThread
  public CreateMaleFragment_ViewBinding(final CreateMaleFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the text names the field and method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.avatar_view, "field 'avatarView' and method 'upload'");
    target.avatarView = Utils.castView(view, R.id.avatar_view, "field 'avatarView'", ImageView.class);
    avatarView_ = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the upload screen
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.next_button, "field 'mNextButton' and method 'nextButton'");
    target.mNextButton = Utils.castView(view, R.id.next_button, "field 'mNextButton'", NextButton.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateMaleFragment target = this.target;
    // target is cleared first, so a second unbind call throws instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.recyclerView = null;
    target.mNextButton = null;

    avatarView_.setOnClickListener(null);
    avatarView_ = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
