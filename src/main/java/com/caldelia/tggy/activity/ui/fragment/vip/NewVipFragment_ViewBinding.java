/*
 * Binds the image view of NewVipFragment and sends its clicks to clickVip(). It also sends clicks
 * on the close view to close(). unbind() clears the image field and removes both listeners, and a
 * second call throws.
 */
package com.caldelia.tggy.activity.ui.fragment.vip;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class NewVipFragment_ViewBinding implements Unbinder {
  private NewVipFragment target;

  private View viewImage;

  private View viewClose;

  @UiThread
  public NewVipFragment_ViewBinding(final NewVipFragment target, View source) {
    this.target = target;

    View view;
    // The image is both a field and a click target; findRequiredView throws if the layout has no
    // view with this id.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'clickVip'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    viewImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVip();
      }
    });
    // The close view is only a click target and has no field in the fragment, so only this binding
    // holds it.
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewVipFragment target = this.target;
    // unbind() is single-use; the cleared target marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;

    // Both listeners are detached through the views saved here, including the close view, which
    // the fragment never holds.
    viewImage.setOnClickListener(null);
    viewImage = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
