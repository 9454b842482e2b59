/*
 * Connects BuyCoinDialogFragment's annotated view fields and its close and pay click handlers to
 * views under the given root, and undoes that on unbind. The constructor looks up every id and
 * fails if one is missing or of the wrong type. unbind clears the same fields and detaches the two
 * listeners, and may be called only once per binding.
 */
package com.caldelia.tggy.activity.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class BuyCoinDialogFragment_ViewBinding implements Unbinder {
    private BuyCoinDialogFragment target;

    /**
     * Held only so unbind can remove the close button's listener.
     */
    private View closeView;

    /**
     * Held only so unbind can remove the pay button's listener.
     */
    private View operationView;

    @UiThread
    public BuyCoinDialogFragment_ViewBinding(final BuyCoinDialogFragment target, View source) {
        this.target = target;

        View view;
        target.pre_image = Utils.findRequiredViewAsType(source, R.id.pre_image, "field 'pre_image'", ImageView.class);
        // The close view is both a field and a click target, so it is found once and then cast,
        // instead of being looked up twice.
        view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'close'");
        target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
        closeView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
        // main-thread post, which guards against double taps calling close twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.title_sub = Utils.findRequiredViewAsType(source, R.id.title_sub, "field 'title_sub'", TextView.class);
        target.kaquan = Utils.findRequiredViewAsType(source, R.id.kaquan, "field 'kaquan'", RecyclerView.class);
        target.pay_recycler = Utils.findRequiredViewAsType(source, R.id.pay_recycler, "field 'pay_recycler'", RecyclerView.class);
        target.ll_cl = Utils.findRequiredViewAsType(source, R.id.ll_cl, "field 'll_cl'", LinearLayout.class);
        target.money_text_view = Utils.findRequiredViewAsType(source, R.id.money_text_view, "field 'money_text_view'", TextView.class);
        target.ll_coin_charge_agreement = Utils.findRequiredViewAsType(source, R.id.ll_coin_charge_agreement, "field 'll_coin_charge_agreement'", LinearLayout.class);
        target.iv_coin_charge_agreement_check = Utils.findRequiredViewAsType(source, R.id.iv_coin_charge_agreement_check, "field 'iv_coin_charge_agreement_check'", ImageView.class);
        target.tv_coin_charge_agreement = Utils.findRequiredViewAsType(source, R.id.tv_coin_charge_agreement, "field 'tv_coin_charge_agreement'", TextView.class);
        // The pay button has no field in the fragment; only this view reference is kept, for
        // unbinding.
        view = Utils.findRequiredView(source, R.id.ll_pay_one, "method 'operation'");
        operationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.operation();
            }
        });
    }

    /**
     * Throws if called a second time, because target is nulled on the first call; subclasses that
     * override this must call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        BuyCoinDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pre_image = null;
        target.close = null;
        target.title = null;
        target.title_sub = null;
        target.kaquan = null;
        target.pay_recycler = null;
        target.ll_cl = null;
        target.money_text_view = null;
        target.ll_coin_charge_agreement = null;
        target.iv_coin_charge_agreement_check = null;
        target.tv_coin_charge_agreement = null;

        // Removing the listeners stops the views from calling into the fragment after unbinding.
        closeView.setOnClickListener(null);
        closeView = null;
        operationView.setOnClickListener(null);
        operationView = null;
    }
}
