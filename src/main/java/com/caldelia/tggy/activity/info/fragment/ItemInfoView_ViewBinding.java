/*
 * Binds and clears the three child views of ItemInfoView with ButterKnife. The one-argument
 * constructor uses the view itself as the source, since the fields are found among its own
 * children.
 */
package com.caldelia.tggy.activity.info.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.wiget.ItemInputView;

public
class ItemInfoView_ViewBinding implements Unbinder {
    private ItemInfoView target;

    @UiThread
    public
    ItemInfoView_ViewBinding(ItemInfoView target) {
        this(target, target);
    }

    @UiThread
    public
    ItemInfoView_ViewBinding(ItemInfoView target, View source) {
        this.target = target;

        target.itemInput = Utils.findRequiredViewAsType(source, R.id.itemInput, "field 'itemInput'", ItemInputView.class);
        target.iv_rating = Utils.findRequiredViewAsType(source, R.id.iv_rating, "field 'iv_rating'", ImageView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    }

    /**
     * Nulls the three fields once, and a second call throws because the target is already cleared.
     * There is no superclass binding to release here.
     */
    @Override
    @CallSuper
    public
    void unbind() {
        ItemInfoView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.itemInput = null;
            target.iv_rating = null;
            target.content = null;
        }
    }
}
