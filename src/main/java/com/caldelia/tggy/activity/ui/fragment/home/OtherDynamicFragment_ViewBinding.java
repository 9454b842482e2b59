/*
 * Extends the parent fragment's binding with the profile header views and chat button of
 * OtherDynamicFragment. The parent constructor runs first and binds the inherited fields, then
 * this one binds its own. unbind clears this layer's fields and listener before handing off to the
 * parent's unbind.
 */
package com.caldelia.tggy.activity.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class OtherDynamicFragment_ViewBinding extends DynamicFragment_ViewBinding {
  /**
   * Kept separate from the parent's own reference; nulling it here makes a second unbind of this
   * layer throw.
   */
  private OtherDynamicFragment target;

  private View chatClickView;

  @UiThread
  public OtherDynamicFragment_ViewBinding(final OtherDynamicFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.avatar_view = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatar_view'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.rnrz = Utils.findRequiredViewAsType(source, R.id.rnrz, "field 'rnrz'", ImageView.class);
    target.sexlogo = Utils.findRequiredViewAsType(source, R.id.sexlogo, "field 'sexlogo'", ImageView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.ll_age = Utils.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
    // chat is both a field and the click source, so its view is also kept in chatClickView for
    // later detaching.
    view = Utils.findRequiredView(source, R.id.chat, "field 'chat' and method 'chat'");
    target.chat = Utils.castView(view, R.id.chat, "field 'chat'", TextView.class);
    chatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chat();
      }
    });
    // llChat is only used for visibility, so it stays a plain View with no cast.
    target.llChat = Utils.findRequiredView(source, R.id.ll_chat, "field 'llChat'");
  }

  @Override
  public void unbind() {
    OtherDynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar_view = null;
    target.nickname = null;
    target.rnrz = null;
    target.sexlogo = null;
    target.age = null;
    target.ll_age = null;
    target.chat = null;
    target.llChat = null;

    // The listener is removed through the saved reference because target.chat has just been set to
    // null.
    chatClickView.setOnClickListener(null);
    chatClickView = null;

    // The super call must stay so the inherited fields and listeners are released too.
    super.unbind();
  }
}
