/*
 * Fills UrlImageFragment's image view field from its layout on top of the base fragment binding.
 * unbind clears that field and then releases the base bindings.
 */
package com.caldelia.tggy.business.urlviewer;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;
import com.caldelia.tggy.view.widget.SimpleImageView;

public final class UrlImageFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UrlImageFragment target;

  @UiThread
  public UrlImageFragment_ViewBinding(UrlImageFragment target, View source) {
    super(target, source);
    this.target = target;
    target.simple_image_view = Utils.findRequiredViewAsType(source, R.id.simple_image_view, "field 'simple_image_view'", SimpleImageView.class);
  }

  @Override
  public void unbind() {
    UrlImageFragment target = this.target;
    // A second call to unbind throws; this class's field is cleared before the base class unbinds.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.simple_image_view = null;
    super.unbind();
  }
}
