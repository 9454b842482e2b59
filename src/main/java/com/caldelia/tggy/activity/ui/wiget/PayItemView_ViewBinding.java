package com.caldelia.tggy.activity.ui.wiget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class PayItemView_ViewBinding implements Unbinder {
    private PayItemView target;
    private View viewContent;
    private View viewCheckbox;

    @UiThread
    public PayItemView_ViewBinding(PayItemView payItemView) {
        this(payItemView, payItemView);
    }

    @UiThread
    public PayItemView_ViewBinding(final PayItemView payItemView, View view) {
        this.target = payItemView;
        payItemView.payIcon = Utils.findRequiredViewAsType(view, R.id.pay_icon, "field 'payIcon'", ImageView.class);
        payItemView.payText = Utils.findRequiredViewAsType(view, R.id.pay_text, "field 'payText'", TextView.class);
        // The checkbox view is needed both as a field and as a click target, so it is looked up
        // once and cast.
        View checkboxView = Utils.findRequiredView(view, R.id.checkbox, "field 'checkbox' and method 'check'");
        payItemView.checkbox = Utils.castView(checkboxView, R.id.checkbox, "field 'checkbox'", ImageView.class);
        this.viewCheckbox = checkboxView;
        checkboxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                payItemView.check(view);
            }
        });
        payItemView.yuer = Utils.findRequiredViewAsType(view, R.id.yuer, "field 'yuer'", TextView.class);
        // The content view is not kept as a field. Only the reference needed to remove its
        // listener in unbind is stored.
        View contentView = Utils.findRequiredView(view, R.id.content, "method 'check'");
        this.viewContent = contentView;
        // Taps on the row body and on the checkbox both reach check(), each debounced.
        contentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                payItemView.check(view);
            }
        });
    }

    /**
     * This may run only once. Listeners are detached so the view stops calling check().
     */
    @Override
    @CallSuper
    public void unbind() {
        PayItemView payItemView = this.target;
        if (payItemView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        payItemView.payIcon = null;
        payItemView.payText = null;
        payItemView.checkbox = null;
        payItemView.yuer = null;
        this.viewCheckbox.setOnClickListener(null);
        this.viewCheckbox = null;
        this.viewContent.setOnClickListener(null);
        this.viewContent = null;
    }
}
