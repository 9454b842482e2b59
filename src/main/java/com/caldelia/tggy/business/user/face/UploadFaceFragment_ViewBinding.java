/*
 * Assigns the three views of UploadFaceFragment's loading dialog from the inflated view and clears
 * them again on unbind.
 */
package com.caldelia.tggy.business.user.face;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public final class UploadFaceFragment_ViewBinding implements Unbinder {

  private UploadFaceFragment target;

  @UiThread
  public UploadFaceFragment_ViewBinding(UploadFaceFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or has another type, naming the field in the message.
    target.text_view = Utils.findRequiredViewAsType(source, R.id.text_view,
        "field 'text_view'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading,
        "field 'loading'", ImageView.class);
    target.progressCircular = Utils.findRequiredViewAsType(source, R.id.progress_circular,
        "field 'progressCircular'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    UploadFaceFragment target = this.target;
    // A second unbind fails fast instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first keeps a later unbind from touching the fragment.
    this.target = null;

    target.text_view = null;
    target.loading = null;
    target.progressCircular = null;
  }
}
