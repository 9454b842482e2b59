/*
 * Binds RedPacketSendFragment's two edit texts and its ok view, routes clicks on the ok view to
 * ok_view, and undoes all of this on unbind. The base binding sets up the inherited fields first.
 */
package com.caldelia.tggy.business.redpacket;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;
import com.caldelia.tggy.view.XEditText;

public final class RedPacketSendFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RedPacketSendFragment target;

  private View okView;

  @UiThread
  public RedPacketSendFragment_ViewBinding(final RedPacketSendFragment target, View source) {
    super(target, source);

    this.target = target;

    target.money_edit_text = Utils.findRequiredViewAsType(source, R.id.money_edit_text, "field 'money_edit_text'", EditText.class);
    target.message_edit_text = Utils.findRequiredViewAsType(source, R.id.message_edit_text, "field 'message_edit_text'", XEditText.class);
    View view;
    // The same view serves as both the ok_view field and the click target, so it is stored in the
    // target and also in okView. unbind needs okView to remove the listener after the target's
    // field has been cleared.
    view = Utils.findRequiredView(source, R.id.ok_view, "field 'ok_view' and method 'ok_view'");
    target.ok_view = view;
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok_view();
      }
    });
  }

  @Override
  public void unbind() {
    RedPacketSendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money_edit_text = null;
    target.message_edit_text = null;
    target.ok_view = null;

    okView.setOnClickListener(null);
    okView = null;

    super.unbind();
  }
}
