/*
 * Binds a ListChooseItemView's child views by id and sends taps on the text container to the
 * view's text_container_view() method. The constructor looks up three required views and keeps the
 * clickable one so that unbind can detach its listener. unbind then clears the target's fields and
 * may run only once.
 */
package com.caldelia.tggy.business.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class ListChooseItemView_ViewBinding implements Unbinder {
  private ListChooseItemView target;

  private View textContainerView;

  @UiThread
  public ListChooseItemView_ViewBinding(ListChooseItemView target) {
    // A ListChooseItemView is itself a View here, so it serves as its own root for the lookups.
    this(target, target);
  }

  @UiThread
  public ListChooseItemView_ViewBinding(final ListChooseItemView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and its message names both the field and the
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.text_container_view, "field 'text_container_view' and method 'text_container_view'");
    target.text_container_view = view;
    textContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.text_container_view();
      }
    });
    target.text_view = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'text_view'", TextView.class);
    target.tick_view = Utils.findRequiredView(source, R.id.tick_view, "field 'tick_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ListChooseItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_container_view = null;
    target.text_view = null;
    target.tick_view = null;

    textContainerView.setOnClickListener(null);
    textContainerView = null;
  }
}
