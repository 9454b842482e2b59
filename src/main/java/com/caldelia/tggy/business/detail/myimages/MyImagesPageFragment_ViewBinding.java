/*
 * Binds MyImagesPageFragment's bottom bar and its two buttons from the source view, and routes
 * debounced clicks on those buttons to allselect and deletebutton. unbind undoes this for one
 * binding only.
 */
package com.caldelia.tggy.business.detail.myimages;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BasePagingRequestFragment_ViewBinding;

public final class MyImagesPageFragment_ViewBinding extends BasePagingRequestFragment_ViewBinding {
  private MyImagesPageFragment target;

  /**
   * This view and deleteView are kept so unbind can remove their click listeners.
   */
  private View allSelectView;

  private View deleteView;

  @UiThread
  public MyImagesPageFragment_ViewBinding(final MyImagesPageFragment target, View source) {
    // The base class binds the shared paging views before these fields are set.
    super(target, source);

    this.target = target;

    // A missing view makes the required lookup throw, naming the field in the message.
    target.photo_bottom = Utils.findRequiredViewAsType(source, R.id.photo_bottom, "field 'photo_bottom'", LinearLayout.class);
    View view;
    // One lookup serves both the selectButton field and the allselect click handler.
    target.selectButton = Utils.castView(view = Utils.findRequiredView(source, R.id.allselect, "field 'selectButton' and method 'allselect'"), R.id.allselect, "field 'selectButton'", ImageView.class);
    allSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allselect();
      }
    });
    target.removeBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.deletebutton, "field 'removeBtn' and method 'deletebutton'"), R.id.deletebutton, "field 'removeBtn'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deletebutton();
      }
    });
  }

  @Override
  public void unbind() {
    MyImagesPageFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo_bottom = null;
    target.selectButton = null;
    target.removeBtn = null;

    allSelectView.setOnClickListener(null);
    allSelectView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    // Base bindings are cleared last, after this class's fields and listeners.
    super.unbind();
  }
}
