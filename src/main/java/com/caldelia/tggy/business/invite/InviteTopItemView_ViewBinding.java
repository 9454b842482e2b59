/*
 * Binds the child views of an InviteTopItemView from a view hierarchy into the target's fields,
 * and clears them again. The two-argument constructor looks up each required id in source and
 * stores the result, casting it where the field needs a concrete type. The one-argument form uses
 * the target itself as the search root. unbind may succeed only once per binding: it drops the
 * stored target first, so a second call throws, and then nulls every field the constructor filled.
 */
package com.caldelia.tggy.business.invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class InviteTopItemView_ViewBinding implements Unbinder {
    /**
     * Held so unbind can reach the bound fields; null after unbind, which marks the binding as
     * cleared.
     */
    private InviteTopItemView target;

    @UiThread
    public InviteTopItemView_ViewBinding(InviteTopItemView target) {
        // The target acts as both owner and search root, so the item view must already contain its
        // inflated children when this runs.
        this(target, target);
    }

    @UiThread
    public InviteTopItemView_ViewBinding(InviteTopItemView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent or the view is not
        // of the given class, so the layout and these fields must stay in step.
        target.avatar_image_view = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'avatar_image_view'", ImageView.class);
        // Fields such as tag, vip, official, top, like, join and like_image are stored as plain
        // View with no cast, so any View subclass in the layout is accepted for them.
        target.tag_text_view = Utils.findRequiredView(source, R.id.tag_text_view, "field 'tag_text_view'");
        target.nickname_text_view = Utils.findRequiredViewAsType(source, R.id.nickname_text_view, "field 'nickname_text_view'", TextView.class);
        target.sex_image_view = Utils.findRequiredViewAsType(source, R.id.sex_image_view, "field 'sex_image_view'", ImageView.class);
        target.vip_view = Utils.findRequiredView(source, R.id.vip_view, "field 'vip_view'");
        target.official_view = Utils.findRequiredView(source, R.id.official_view, "field 'official_view'");
        target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
        target.time_text_view = Utils.findRequiredViewAsType(source, R.id.time_text_view, "field 'time_text_view'", TextView.class);
        target.content_text_view = Utils.findRequiredViewAsType(source, R.id.content_text_view, "field 'content_text_view'", TextView.class);
        target.info_text_view = Utils.findRequiredViewAsType(source, R.id.info_text_view, "field 'info_text_view'", TextView.class);
        target.images_view = Utils.findRequiredViewAsType(source, R.id.images_view, "field 'images_view'", LinearLayout.class);
        target.image_view_1 = Utils.findRequiredViewAsType(source, R.id.image_view_1, "field 'image_view_1'", ImageView.class);
        target.image_view_2 = Utils.findRequiredViewAsType(source, R.id.image_view_2, "field 'image_view_2'", ImageView.class);
        target.image_view_3 = Utils.findRequiredViewAsType(source, R.id.image_view_3, "field 'image_view_3'", ImageView.class);
        target.like_view = Utils.findRequiredView(source, R.id.like_view, "field 'like_view'");
        target.like_text_view = Utils.findRequiredViewAsType(source, R.id.like_text_view, "field 'like_text_view'", TextView.class);
        target.join_view = Utils.findRequiredView(source, R.id.join_view, "field 'join_view'");
        target.join_text_view = Utils.findRequiredViewAsType(source, R.id.join_text_view, "field 'join_text_view'", TextView.class);
        target.join_action_text_view = Utils.findRequiredViewAsType(source, R.id.join_action_text_view, "field 'join_action_text_view'", TextView.class);
        target.like_image = Utils.findRequiredView(source, R.id.like_image, "field 'like_image'");
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteTopItemView target = this.target;
        // Guards against a second unbind; target is cleared before the fields, so a repeated call
        // reaches this check and fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each reference lets the item's views be released even if this binding object is
        // still referenced.
        target.avatar_image_view = null;
        target.tag_text_view = null;
        target.nickname_text_view = null;
        target.sex_image_view = null;
        target.vip_view = null;
        target.official_view = null;
        target.top_view = null;
        target.time_text_view = null;
        target.content_text_view = null;
        target.info_text_view = null;
        target.images_view = null;
        target.image_view_1 = null;
        target.image_view_2 = null;
        target.image_view_3 = null;
        target.like_view = null;
        target.like_text_view = null;
        target.join_view = null;
        target.join_text_view = null;
        target.join_action_text_view = null;
        target.like_image = null;
    }
}
