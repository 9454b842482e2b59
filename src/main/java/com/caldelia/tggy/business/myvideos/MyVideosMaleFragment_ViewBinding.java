/*
 * Butter Knife binding that finds the required updateload view and sends its debounced clicks to
 * the fragment's uploadVideo. unbind clears that listener and the stored references before handing
 * over to the parent binding, and a second unbind throws because target is already null.
 */
package com.caldelia.tggy.business.myvideos;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BasePagingRequestFragment_ViewBinding;

public final class MyVideosMaleFragment_ViewBinding extends BasePagingRequestFragment_ViewBinding {
  private MyVideosMaleFragment target;

  private View uploadView;

  @UiThread
  public MyVideosMaleFragment_ViewBinding(MyVideosMaleFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.updateload, "method 'uploadVideo'");
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadVideo();
      }
    });
  }

  @Override
  public void unbind() {
    // target being null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    uploadView.setOnClickListener(null);
    uploadView = null;

    super.unbind();
  }
}
