/*
 * Connects NewVipDialogItemView's annotated fields to child views of its layout by ID, and clears
 * them again. The one-argument constructor uses the view itself as the lookup root. Each lookup
 * throws an exception naming the field when the ID is missing or the view has the wrong type.
 * unbind can run only once: it drops the target first, so a second call throws
 * IllegalStateException.
 */
package com.caldelia.tggy.business.pay.vip;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class NewVipDialogItemView_ViewBinding implements Unbinder {
    private NewVipDialogItemView target;

    @UiThread
    public NewVipDialogItemView_ViewBinding(NewVipDialogItemView target) {
        this(target, target);
    }

    @UiThread
    public NewVipDialogItemView_ViewBinding(NewVipDialogItemView target, View source) {
        this.target = target;

        target.mTime = Utils.findRequiredViewAsType(source, R.id.newDate, "field 'mTime'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.newPrice, "field 'mPrice'", TextView.class);
        target.mPricem = Utils.findRequiredViewAsType(source, R.id.newPricem, "field 'mPricem'", TextView.class);
        // content and divider are looked up as plain Views, so any view type is accepted for those
        // two IDs.
        target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
        target.mTagTextView = Utils.findRequiredViewAsType(source, R.id.tag_text_view, "field 'mTagTextView'", TextView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        NewVipDialogItemView target = this.target;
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
