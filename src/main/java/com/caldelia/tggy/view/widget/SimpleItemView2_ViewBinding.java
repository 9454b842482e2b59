/*
 * Fills and clears the annotated view fields of SimpleItemView2. ButterKnife.bind on that view
 * finds this class by name and calls the two-argument constructor with the view itself as the root
 * to search. The lookups here must cover the annotated fields there, since any field not listed
 * stays null.
 */
package com.caldelia.tggy.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class SimpleItemView2_ViewBinding implements Unbinder {
  private SimpleItemView2 target;

  @UiThread
  public SimpleItemView2_ViewBinding(SimpleItemView2 target) {
    // The target view is also the root searched for the child ids.
    this(target, target);
  }

  @UiThread
  public SimpleItemView2_ViewBinding(SimpleItemView2 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the inflated layout
    // must contain every one of these ids.
    target.title_text_view = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'title_text_view'", TextView.class);
    target.subtitle_text_view = Utils.findRequiredViewAsType(source, R.id.subtitle_text_view, "field 'subtitle_text_view'", TextView.class);
    target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
    target.content_linear_layout = Utils.findRequiredViewAsType(source, R.id.custom_linear_layout, "field 'content_linear_layout'", LinearLayout.class);
    target.arrow_image_view = Utils.findRequiredViewAsType(source, R.id.arrow_image_view, "field 'arrow_image_view'", ImageView.class);
    target.select_box_view = Utils.findRequiredView(source, R.id.select_box_view, "field 'select_box_view'");
    target.select_box_blue_view = Utils.findRequiredView(source, R.id.select_box_blue_view, "field 'select_box_blue_view'");
    target.divider_view = Utils.findRequiredView(source, R.id.divider_view, "field 'divider_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleItemView2 target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the references to the child views; the widget must not use them
    // after this.
    target.title_text_view = null;
    target.subtitle_text_view = null;
    target.image_view = null;
    target.content_linear_layout = null;
    target.arrow_image_view = null;
    target.select_box_view = null;
    target.select_box_blue_view = null;
    target.divider_view = null;
  }
}
