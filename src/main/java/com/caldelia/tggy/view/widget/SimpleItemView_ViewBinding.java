/*
 * Fills and clears the annotated view fields of SimpleItemView. ButterKnife.bind on that view
 * finds this class by name and runs the two-argument constructor, with the view as the root to
 * search. Each lookup here must match a field and its declared type in the widget, since the
 * constructor body, setters and rightTitleView null check all read these fields.
 */
package com.caldelia.tggy.view.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class SimpleItemView_ViewBinding implements Unbinder {
  private SimpleItemView target;

  @UiThread
  public SimpleItemView_ViewBinding(SimpleItemView target) {
    // The target view is also the root searched for the child ids.
    this(target, target);
  }

  @UiThread
  public SimpleItemView_ViewBinding(SimpleItemView target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type, so
    // construction fails fast instead of leaving null fields.
    target.title_text_view = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'title_text_view'", TextView.class);
    target.subtitle_text_view = Utils.findRequiredViewAsType(source, R.id.subtitle_text_view, "field 'subtitle_text_view'", TextView.class);
    // This is requested as ImageView because the widget declares the field as ImageView.
    target.select_box_view = Utils.findRequiredViewAsType(source, R.id.select_box_view, "field 'select_box_view'", ImageView.class);
    target.divider_view = Utils.findRequiredView(source, R.id.divider_view, "field 'divider_view'");
    target.rightTitleView = Utils.findRequiredViewAsType(source, R.id.rightTitle, "field 'rightTitleView'", TextView.class);
    target.exLayout = Utils.findRequiredViewAsType(source, R.id.exLayout, "field 'exLayout'", ViewGroup.class);
    target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
    target.content_linear_layout = Utils.findRequiredViewAsType(source, R.id.custom_linear_layout, "field 'content_linear_layout'", LinearLayout.class);
    target.arrow_image_view = Utils.findRequiredViewAsType(source, R.id.arrow_image_view, "field 'arrow_image_view'", ImageView.class);
    target.select_box_blue_view = Utils.findRequiredView(source, R.id.select_box_blue_view, "field 'select_box_blue_view'");
    target.image_check_fail = Utils.findRequiredViewAsType(source, R.id.image_check_fail, "field 'image_check_fail'", ImageView.class);
    // This must be a LinearLayout, and the widget separately casts its layout params to
    // LinearLayout params.
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleItemView target = this.target;
    // Calling unbind twice throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field is null, so the widget's setters would fail if called.
    target.title_text_view = null;
    target.subtitle_text_view = null;
    target.select_box_view = null;
    target.divider_view = null;
    target.rightTitleView = null;
    target.exLayout = null;
    target.image_view = null;
    target.content_linear_layout = null;
    target.arrow_image_view = null;
    target.select_box_blue_view = null;
    target.image_check_fail = null;
    target.llLayout = null;
  }
}
