/*
 * Looks up each annotated view field of an InviteItemView by id under a source view and assigns
 * it, then sets those fields back to null on unbind.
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
import com.caldelia.tggy.view.MultiImageView;

/**
 * Holds the bound target until unbind, which is what lets unbind detect a second call.
 */
public class InviteItemView_ViewBinding implements Unbinder {
    private InviteItemView target;

    @UiThread
    public InviteItemView_ViewBinding(InviteItemView target) {
        // Searches inside the target itself, which is the root that invite_item_view was inflated
        // into.
        this(target, target);
    }

    @UiThread
    public InviteItemView_ViewBinding(InviteItemView target, View source) {
        this.target = target;

        // Each lookup requires the id to exist under source and, for the typed form, to be of the
        // given class; the quoted description names the field in the error raised when it does
        // not.
        target.avatar_image_view = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'avatar_image_view'", ImageView.class);
        // Fields declared as plain View use the untyped lookup, so any view class with this id is
        // accepted.
        target.tag_text_view = Utils.findRequiredView(source, R.id.tag_text_view, "field 'tag_text_view'");
        target.nickname_text_view = Utils.findRequiredViewAsType(source, R.id.nickname_text_view, "field 'nickname_text_view'", TextView.class);
        target.sex_image_view = Utils.findRequiredViewAsType(source, R.id.sex_image_view, "field 'sex_image_view'", ImageView.class);
        target.vip_view = Utils.findRequiredView(source, R.id.vip_view, "field 'vip_view'");
        target.time_text_view = Utils.findRequiredViewAsType(source, R.id.time_text_view, "field 'time_text_view'", TextView.class);
        target.images_view = Utils.findRequiredViewAsType(source, R.id.images_view, "field 'images_view'", LinearLayout.class);
        target.multi_image = Utils.findRequiredViewAsType(source, R.id.multi_image, "field 'multi_image'", MultiImageView.class);
        target.like_view = Utils.findRequiredView(source, R.id.like_view, "field 'like_view'");
        target.like_image = Utils.findRequiredView(source, R.id.like_image, "field 'like_image'");
        target.like_text_view = Utils.findRequiredViewAsType(source, R.id.like_text_view, "field 'like_text_view'", TextView.class);
        target.join_view = Utils.findRequiredView(source, R.id.join_view, "field 'join_view'");
        target.join_text_view = Utils.findRequiredViewAsType(source, R.id.join_text_view, "field 'join_text_view'", TextView.class);
        target.join_action_text_view = Utils.findRequiredViewAsType(source, R.id.join_action_text_view, "field 'join_action_text_view'", TextView.class);

        target.tags = Utils.findRequiredViewAsType(source, R.id.tags, "field 'tags'", TextView.class);

        target.inviteCard = Utils.findRequiredView(source, R.id.inviteCard, "field 'inviteCard'");
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);

        target.timeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeView'", TextView.class);
        target.topicView = Utils.findRequiredViewAsType(source, R.id.topic, "field 'topicView'", TextView.class);
        target.cityView = Utils.findRequiredViewAsType(source, R.id.city, "field 'cityView'", TextView.class);
        target.exContentView = Utils.findRequiredViewAsType(source, R.id.exContent, "field 'exContentView'", TextView.class);

        target.myExContentView = Utils.findRequiredViewAsType(source, R.id.myexContent, "field 'myExContentView'", TextView.class);

        target.operation = Utils.findRequiredView(source, R.id.operation, "field 'operation'");
        target.addReport = Utils.findRequiredView(source, R.id.report, "field 'addReport'");
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteItemView target = this.target;
        // A null target means unbind already ran, so a second call fails instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the binding no longer refers to the view once unbind
        // returns.
        this.target = null;

        // After this point, calling setData on the target would hit a null field and throw.
        target.avatar_image_view = null;
        target.tag_text_view = null;
        target.nickname_text_view = null;
        target.sex_image_view = null;
        target.vip_view = null;
        target.time_text_view = null;
        target.images_view = null;
        target.multi_image = null;
        target.like_view = null;
        target.like_image = null;
        target.like_text_view = null;
        target.join_view = null;
        target.join_text_view = null;
        target.join_action_text_view = null;

        target.tags = null;

        target.inviteCard = null;
        target.delete = null;

        target.timeView = null;
        target.topicView = null;
        target.cityView = null;
        target.exContentView = null;

        target.myExContentView = null;

        target.operation = null;

        target.addReport = null;
    }
}
