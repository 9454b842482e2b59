/*
 * Looks up the four views that CardCouponFragment uses by their layout ids and stores them in its
 * fields; unbind clears them again. findRequiredViewAsType fails at bind time if a view is missing
 * or has another type.
 */
package com.caldelia.tggy.activity.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.TitleBar;

public class CardCouponFragment_ViewBinding implements Unbinder {
    private CardCouponFragment target;

    @UiThread
    public CardCouponFragment_ViewBinding(CardCouponFragment target, View source) {
        this.target = target;

        target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
        target.shengyu = Utils.findRequiredViewAsType(source, R.id.shengyu, "field 'shengyu'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardCouponFragment target = this.target;
        // Bindings can be cleared only once; a second unbind throws because target was set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_bar = null;
        target.shengyu = null;
        target.rvList = null;
        target.ivTips = null;
    }
}
