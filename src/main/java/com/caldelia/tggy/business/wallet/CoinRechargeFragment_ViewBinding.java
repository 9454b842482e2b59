/*
 * Wires CoinRechargeFragment's list and count label to their layout views and sends debounced taps
 * on the pay view to btn_pay. unbind undoes this wiring.
 */
package com.caldelia.tggy.business.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;

public class CoinRechargeFragment_ViewBinding extends BaseFragment_ViewBinding {
    private CoinRechargeFragment target;

    private View payView;

    @UiThread
    public CoinRechargeFragment_ViewBinding(CoinRechargeFragment target, View source) {
        super(target, source);

        this.target = target;

        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.coinCount = Utils.findRequiredViewAsType(source, R.id.coinCount, "field 'coinCount'", TextView.class);

        View view;
        // The pay view has no field of its own. It is kept here only so unbind can detach its
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_pay, "method 'btn_pay'");
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_pay();
            }
        });
    }

    @Override
    public void unbind() {
        CoinRechargeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.recycler_view = null;
            target.coinCount = null;

            payView.setOnClickListener(null);
            payView = null;

            super.unbind();
        }
    }
}
