/*
 * Looks up DetailAudio's five views by id in a source view and assigns them to its fields, and
 * unbind later clears them.
 */
package com.caldelia.tggy.activity.ui.wiget.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class DetailAudio_ViewBinding implements Unbinder {
  private DetailAudio target;

  @UiThread
  public DetailAudio_ViewBinding(DetailAudio target) {
    // The target serves as its own lookup root, which matches ButterKnife.bind(this, this).
    this(target, target);
  }

  @UiThread
  public DetailAudio_ViewBinding(DetailAudio target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field when the id is missing or the
    // view has another type.
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAudio target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlay = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.tvTime = null;
    target.rlBg = null;
  }
}
