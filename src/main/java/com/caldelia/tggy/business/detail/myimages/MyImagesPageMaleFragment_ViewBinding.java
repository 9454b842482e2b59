/*
 * Binds the fragment's bottom bar and its select-all and delete buttons from the inflated view,
 * and routes their taps through debouncing listeners to allselect and deletebutton. unbind clears
 * the fragment's view fields and the listeners, then calls the parent binding's unbind; a second
 * unbind throws.
 */
package com.caldelia.tggy.business.detail.myimages;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public final class MyImagesPageMaleFragment_ViewBinding extends MyImagesPageFragment_ViewBinding {
  private MyImagesPageMaleFragment target;

  private View selectView;

  private View removeView;

  @UiThread
  public MyImagesPageMaleFragment_ViewBinding(MyImagesPageMaleFragment target, View source) {
    super(target, source);

    this.target = target;

    target.photo_bottom = Utils.findRequiredViewAsType(source, R.id.photo_bottom, "field 'photo_bottom'", LinearLayout.class);
    // The view is kept in selectView so unbind can still remove its listener after the fragment
    // field is cleared.
    View view = Utils.findRequiredView(source, R.id.allselect, "field 'selectButton' and method 'allselect'");
    target.selectButton = Utils.castView(view, R.id.allselect, "field 'selectButton'", ImageView.class);
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allselect();
      }
    });
    view = Utils.findRequiredView(source, R.id.deletebutton, "field 'removeBtn' and method 'deletebutton'");
    target.removeBtn = Utils.castView(view, R.id.deletebutton, "field 'removeBtn'", ImageView.class);
    removeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deletebutton();
      }
    });
  }

  @Override
  public void unbind() {
    MyImagesPageMaleFragment target = this.target;
    // target is nulled before anything else, so a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo_bottom = null;
    target.selectButton = null;
    target.removeBtn = null;

    selectView.setOnClickListener(null);
    selectView = null;
    removeView.setOnClickListener(null);
    removeView = null;

    super.unbind();
  }
}
