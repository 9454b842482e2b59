/*
 * Binds a ShareItemView's image and text children from a source view into its fields and clears
 * them on unbind; the one-argument constructor uses the item itself as that source.
 */
package com.caldelia.tggy.business.user.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public final class ShareItemView_ViewBinding implements Unbinder {
  private ShareItemView target;

  @UiThread
  public ShareItemView_ViewBinding(ShareItemView target) {
    this(target, target);
  }

  @UiThread
  public ShareItemView_ViewBinding(ShareItemView target, View source) {
    this.target = target;

    target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
    target.text_view = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'text_view'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareItemView target = this.target;
    // Calling unbind a second time fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_view = null;
    target.text_view = null;
  }
}
