/*
 * Connects the add_view button in ChannelIndexFragment's view to its add_view method through a
 * DebouncingOnClickListener, and removes that listener on unbind.
 */
package com.caldelia.tggy.business.home;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BasePagingRequestFragment_ViewBinding;

public class ChannelIndexFragment_ViewBinding extends BasePagingRequestFragment_ViewBinding {
  private ChannelIndexFragment target;

  private View addViewButton;

  @UiThread
  public ChannelIndexFragment_ViewBinding(final ChannelIndexFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks add_view, naming the bound method in its message.
    view = Utils.findRequiredView(source, R.id.add_view, "method 'add_view'");
    addViewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add_view();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, and the target is cleared before the listener and the base bindings.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    addViewButton.setOnClickListener(null);
    addViewButton = null;

    super.unbind();
  }
}
