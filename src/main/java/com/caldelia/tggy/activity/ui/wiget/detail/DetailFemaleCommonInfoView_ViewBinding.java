/*
 * Finds the six fields of DetailFemaleCommonInfoView by id and attaches a debounced click on the
 * evaluate row that calls pingjia. A missing or mistyped view makes the constructor throw. unbind
 * may run only once and clears every field and the listener.
 */
package com.caldelia.tggy.activity.ui.wiget.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class DetailFemaleCommonInfoView_ViewBinding implements Unbinder {
  private DetailFemaleCommonInfoView target;

  /**
   * Keeps the evaluate row so unbind can still detach its listener after llPingjia is nulled.
   */
  private View view2131362546;

  @UiThread
  public DetailFemaleCommonInfoView_ViewBinding(DetailFemaleCommonInfoView target) {
    this(target, target);
  }

  @UiThread
  public DetailFemaleCommonInfoView_ViewBinding(final DetailFemaleCommonInfoView target,
      View source) {
    this.target = target;

    View view;
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.rnrz = Utils.findRequiredViewAsType(source, R.id.rnrz, "field 'rnrz'", LinearLayout.class);
    target.online = Utils.findRequiredViewAsType(source, R.id.online, "field 'online'", ImageView.class);
    target.onlineText = Utils.findRequiredViewAsType(source, R.id.online_text, "field 'onlineText'", TextView.class);
    // The row is fetched once as a plain View for the listener and cast to LinearLayout for the
    // field, so both refer to the same instance.
    view = Utils.findRequiredView(source, R.id.ll_pingjia, "field 'llPingjia' and method 'pingjia'");
    target.llPingjia = Utils.castView(view, R.id.ll_pingjia, "field 'llPingjia'", LinearLayout.class);
    view2131362546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pingjia();
      }
    });
    target.ivRzbs = Utils.findRequiredViewAsType(source, R.id.iv_rzbs, "field 'ivRzbs'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailFemaleCommonInfoView target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickName = null;
    target.rnrz = null;
    target.online = null;
    target.onlineText = null;
    target.llPingjia = null;
    target.ivRzbs = null;

    view2131362546.setOnClickListener(null);
    view2131362546 = null;
  }
}
