/*
 * Connects BalanceFragment's annotated fields to views in its layout and routes taps on the Alipay
 * label to its alipay_text_view method through a debouncing listener. unbind undoes each of these
 * steps.
 */
package com.caldelia.tggy.business.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BasePagingRequestFragment_ViewBinding;

public final class BalanceFragment_ViewBinding extends BasePagingRequestFragment_ViewBinding {
    private BalanceFragment target;
    private View alipayView;

    @UiThread
    public BalanceFragment_ViewBinding(BalanceFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup is required, so a layout missing one of these ids fails here, and the quoted
        // field name appears in the error message.
        target.balance_text_view = Utils.findRequiredViewAsType(source, R.id.balance_text_view, "field 'balance_text_view'", TextView.class);
        target.withdraw_text_view = Utils.findRequiredViewAsType(source, R.id.withdraw_text_view, "field 'withdraw_text_view'", TextView.class);
        target.description_text_view = Utils.findRequiredViewAsType(source, R.id.description_text_view, "field 'description_text_view'", TextView.class);
        // The Alipay label is fetched once and used both as the bound field and as the click
        // source. It is kept in alipayView so unbind can detach its listener.
        View view = Utils.findRequiredView(source, R.id.alipay_text_view, "field 'alipay_text_view' and method 'alipay_text_view'");
        target.alipay_text_view = Utils.castView(view, R.id.alipay_text_view, "field 'alipay_text_view'", TextView.class);
        alipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.alipay_text_view();
            }
        });
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
        target.withdrawal = Utils.findRequiredViewAsType(source, R.id.withdrawal, "field 'withdrawal'", TextView.class);
        target.llalipay = Utils.findRequiredViewAsType(source, R.id.llalipay, "field 'llalipay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BalanceFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.balance_text_view = null;
            target.withdraw_text_view = null;
            target.description_text_view = null;
            target.alipay_text_view = null;
            target.count = null;
            target.withdrawal = null;
            target.llalipay = null;
            alipayView.setOnClickListener(null);
            alipayView = null;

            super.unbind();
        }
    }
}
