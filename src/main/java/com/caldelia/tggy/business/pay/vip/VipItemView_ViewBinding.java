/*
 * Connects VipItemView's five TextView fields to its layout by ID, and clears them on unbind. The
 * one-argument constructor looks inside the view itself. Each lookup throws an exception naming
 * the field if the ID is absent or the view is not a TextView. unbind nulls its target before
 * clearing the fields, so calling it twice throws IllegalStateException.
 */
package com.caldelia.tggy.business.pay.vip;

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
        this(target, target);
    }

    @UiThread
    public VipItemView_ViewBinding(VipItemView target, View source) {
        this.target = target;

        // Every field here is a required TextView, so vip_item_view must provide each ID as a
        // TextView or construction throws.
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_text_view = null;
        target.title_2_text_view = null;
        target.title_3_text_view = null;
        target.subtitle_text_view = null;
        target.tag_text_view = null;
    }
}
