/*
 * Connects RedPacketDetailFragment's annotated view fields to the views of its inflated layout and
 * releases them later. The constructor lets the base binding fill the inherited fields first, then
 * looks up each id in source and stores the typed view in the target. unbind clears those fields
 * again and then lets the base release its own.
 */
package com.caldelia.tggy.business.redpacket;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;

public final class RedPacketDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RedPacketDetailFragment target;

  @UiThread
  public RedPacketDetailFragment_ViewBinding(RedPacketDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given class. The
    // quoted text names the field in that failure message.
    target.avatar_image_view = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'avatar_image_view'", ImageView.class);
    target.nickname_text_view = Utils.findRequiredViewAsType(source, R.id.nickname_text_view, "field 'nickname_text_view'", TextView.class);
    target.content_text_view = Utils.findRequiredViewAsType(source, R.id.content_text_view, "field 'content_text_view'", TextView.class);
    target.receiver_scroll_view = Utils.findRequiredViewAsType(source, R.id.receiver_scroll_view, "field 'receiver_scroll_view'", ScrollView.class);
    target.money_text_view = Utils.findRequiredViewAsType(source, R.id.money_text_view, "field 'money_text_view'", TextView.class);
    target.receiver_avatar_image_view = Utils.findRequiredViewAsType(source, R.id.receiver_avatar_image_view, "field 'receiver_avatar_image_view'", ImageView.class);
    target.receiver_nickname_text_view = Utils.findRequiredViewAsType(source, R.id.receiver_nickname_text_view, "field 'receiver_nickname_text_view'", TextView.class);
  }

  @Override
  public void unbind() {
    RedPacketDetailFragment target = this.target;
    // target is nulled before the fields are cleared, so a second call to unbind reaches this
    // check and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar_image_view = null;
    target.nickname_text_view = null;
    target.content_text_view = null;
    target.receiver_scroll_view = null;
    target.money_text_view = null;
    target.receiver_avatar_image_view = null;
    target.receiver_nickname_text_view = null;

    super.unbind();
  }
}
