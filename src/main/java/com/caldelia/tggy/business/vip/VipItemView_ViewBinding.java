/*
 * Fills VipItemView's five text-view fields from views found under a source view, and clears them
 * again on unbind. The one-argument constructor uses the view itself as the source, which is what
 * binding the view to itself needs.
 */
package com.caldelia.tggy.business.vip;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class VipItemView_ViewBinding implements Unbinder {
    private VipItemView target;

    @UiThread
    public VipItemView_ViewBinding(VipItemView target) {
        // Uses the target as its own root, since the item view holds its inflated children.
        this(target, target);
    }

    @UiThread
    public VipItemView_ViewBinding(VipItemView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from vip_item_view or has the wrong
        // type.
        target.title_text_view = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'title_text_view'", TextView.class);
        target.title_2_text_view = Utils.findRequiredViewAsType(source, R.id.title_2_text_view, "field 'title_2_text_view'", TextView.class);
        target.title_3_text_view = Utils.findRequiredViewAsType(source, R.id.title_3_text_view, "field 'title_3_text_view'", TextView.class);
        target.subtitle_text_view = Utils.findRequiredViewAsType(source, R.id.subtitle_text_view, "field 'subtitle_text_view'", TextView.class);
        target.tag_text_view = Utils.findRequiredViewAsType(source, R.id.tag_text_view, "field 'tag_text_view'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipItemView target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title_text_view = null;
        target.title_2_text_view = null;
        target.title_3_text_view = null;
        target.subtitle_text_view = null;
        target.tag_text_view = null;
    }
}
