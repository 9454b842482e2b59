/*
 * Binds PayCardCounDialogFragment's fields to views found by id under a source view, and wires the
 * close, select_zf and ll_pay_one views to the fragment's close, select_zf and operation methods.
 * unbind nulls every field and removes those three click listeners.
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

public class PayCardCounDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value means the bindings were already
     * released.
     */
    private PayCardCounDialogFragment target;

    /**
     * References to the three clickable views, kept only so unbind can remove their listeners.
     */
    private View closeView;
    private View selectZfView;
    private View payOneView;

    @UiThread
    public PayCardCounDialogFragment_ViewBinding(PayCardCounDialogFragment target, View source) {
        this.target = target;

        target.pre_image = Utils.findRequiredViewAsType(source, R.id.pre_image, "field 'pre_image'", ImageView.class);
        View view;
        // The view is found once and then cast, so the same instance is stored in the field, kept
        // for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'close'");
        target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
        closeView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks that arrive right after
        // one it has just handled, which keeps a fast double tap from running close twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.title_sub = Utils.findRequiredViewAsType(source, R.id.title_sub, "field 'title_sub'", TextView.class);
        target.kaquan = Utils.findRequiredViewAsType(source, R.id.kaquan, "field 'kaquan'", RecyclerView.class);
        target.payTypeIcon = Utils.findRequiredViewAsType(source, R.id.payTypeIcon, "field 'payTypeIcon'", ImageView.class);
        target.payType = Utils.findRequiredViewAsType(source, R.id.payType, "field 'payType'", TextView.class);
        target.pay_arrow = Utils.findRequiredViewAsType(source, R.id.pay_arrow, "field 'pay_arrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.select_zf, "field 'select_zf' and method 'select_zf'");
        target.select_zf = Utils.castView(view, R.id.select_zf, "field 'select_zf'", LinearLayout.class);
        selectZfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.select_zf();
            }
        });

        target.ll_cl = Utils.findRequiredViewAsType(source, R.id.ll_cl, "field 'll_cl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_pay_one, "field 'll_pay_one' and method 'operation'");
        target.ll_pay_one = Utils.castView(view, R.id.ll_pay_one, "field 'll_pay_one'", LinearLayout.class);
        payOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on because operation takes a View argument.
                target.operation(p0);
            }
        });

        target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayCardCounDialogFragment target = this.target;
        // A second unbind throws instead of running the clearing steps again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pre_image = null;
        target.close = null;
        target.title = null;
        target.title_sub = null;
        target.kaquan = null;
        target.payTypeIcon = null;
        target.payType = null;
        target.pay_arrow = null;
        target.select_zf = null;
        target.ll_cl = null;
        target.ll_pay_one = null;
        target.ll_info = null;

        // Removing the listeners drops their references to the fragment, and nulling the views
        // lets the three views be released.
        closeView.setOnClickListener(null);
        closeView = null;
        selectZfView.setOnClickListener(null);
        selectZfView = null;
        payOneView.setOnClickListener(null);
        payOneView = null;
    }
}
