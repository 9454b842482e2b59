/*
 * Binds NewVipItemView's five child view fields, searching under a given source view. unbind nulls
 * them again. No listeners are attached, so unbind only has fields to clear.
 */
package com.caldelia.tggy.business.vip;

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
        // The view is its own layout root, so it serves as both target and search source.
        this(target, target);
    }

    @UiThread
    public NewVipItemView_ViewBinding(NewVipItemView target, View source) {
        this.target = target;

        target.mTime = Utils.findRequiredViewAsType(source, R.id.newDate, "field 'mTime'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.newPrice, "field 'mPrice'", TextView.class);
        target.mPricem = Utils.findRequiredViewAsType(source, R.id.newPricem, "field 'mPricem'", TextView.class);
        // Kept as a plain View, so no cast is needed.
        target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
        target.mTagTextView = Utils.findRequiredViewAsType(source, R.id.tag_text_view, "field 'mTagTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewVipItemView target = this.target;
        // The first call clears target, so a repeated call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTime = null;
        target.mPrice = null;

        target.mPricem = null;

        target.mContentView = null;
        target.mTagTextView = null;

    }
}
