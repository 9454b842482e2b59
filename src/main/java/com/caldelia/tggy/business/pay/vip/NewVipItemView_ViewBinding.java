/*
 * Connects NewVipItemView's annotated fields to child views by ID, and clears them on unbind. The
 * single-argument constructor searches the view itself. A missing ID or a wrong view type throws
 * an exception naming the field. unbind nulls the target before the fields, so a second call
 * throws IllegalStateException.
 */
package com.caldelia.tggy.business.pay.vip;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class NewVipItemView_ViewBinding implements Unbinder {
    private NewVipItemView target;

    @UiThread
    public NewVipItemView_ViewBinding(NewVipItemView target) {
        this(target, target);
    }

    @UiThread
    public NewVipItemView_ViewBinding(NewVipItemView target, View source) {
        this.target = target;

        target.mTime = Utils.findRequiredViewAsType(source, R.id.newDate, "field 'mTime'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.newPrice, "field 'mPrice'", TextView.class);
        target.mPricem = Utils.findRequiredViewAsType(source, R.id.newPricem, "field 'mPricem'", TextView.class);
        target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
        target.mTagTextView = Utils.findRequiredViewAsType(source, R.id.tag_text_view, "field 'mTagTextView'", TextView.class);
        // divider is bound here as well, so new_vip_item_view must contain a view with that ID or
        // binding throws.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        NewVipItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTime = null;
        target.mPrice = null;
        target.mPricem = null;
        target.mContentView = null;
        target.mTagTextView = null;
        target.divider = null;
    }
}
