/*
 * Connects VipFragment's view fields and click methods to the views of its inflated layout, and
 * removes those links on unbind. The constructor looks up each id under source, and the
 * findRequired calls throw if a view is missing or has the wrong type. Both layouts that
 * getLayoutId can return must therefore contain every id used here. The four clickable views are
 * kept in fields so that unbind can remove their listeners after clearing the fragment's fields,
 * and only then does it hand over to the base binding.
 */
package com.caldelia.tggy.business.vip;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;
import com.caldelia.tggy.view.widget.NextButton;
import com.caldelia.tggy.view.widget.SimpleItemView;

public final class VipFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Doubles as the bound flag: unbind sets it to null, and a second unbind then throws.
     */
    private VipFragment target;

    /**
     * Each clickable view is stored only so that unbind can remove its listener.
     */
    private View okButtonView;
    private View copyView;
    private View wechatItemView;
    private View alipayItemView;

    @UiThread
    public VipFragment_ViewBinding(VipFragment target, View source) {
        // The base binding runs first, so any fields it sets are ready before this class sets its
        // own.
        super(target, source);

        this.target = target;

        target.description_text_view = Utils.findRequiredViewAsType(source, R.id.description_text_view, "field 'description_text_view'", TextView.class);
        // The description text only feeds the error message raised when the id is missing, naming
        // both the field and the click method.
        View view = Utils.findRequiredView(source, R.id.ok_gradient_button, "field 'ok_gradient_button' and method 'ok_gradient_button'");
        target.ok_gradient_button = Utils.castView(view, R.id.ok_gradient_button, "field 'ok_gradient_button'", NextButton.class);
        okButtonView = view;
        // A debouncing listener drops rapid repeat taps, so a double tap on the pay button does
        // not request two orders.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ok_gradient_button();
            }
        });

        target.wechat_surface_msg = Utils.findRequiredViewAsType(source, R.id.wechat_surface_msg, "field 'wechat_surface_msg'", TextView.class);

        // The same local view variable is reused for each clickable view, so its value is copied
        // into a field before the next lookup.
        view = Utils.findRequiredView(source, R.id.tvCopy, "field 'tvCopy' and method 'copy'");
        target.tvCopy = Utils.castView(view,R.id.tvCopy, "field 'tvCopy'", TextView.class);
        copyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.copy();
            }
        });

        view = Utils.findRequiredView(source, R.id.wechat_pay_simple_item_view, "field 'wechatPaySimpleItemView' and method 'wechat_pay_simple_item_view'");
        target.wechatPaySimpleItemView = Utils.castView(view, R.id.wechat_pay_simple_item_view, "field 'wechatPaySimpleItemView'", SimpleItemView.class);
        wechatItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.wechat_pay_simple_item_view();
            }
        });

        view = Utils.findRequiredView(source, R.id.alipay_pay_simple_item_view, "field 'alipayPaySimpleItemView' and method 'alipay_pay_simple_item_view'");
        target.alipayPaySimpleItemView = Utils.castView(view, R.id.alipay_pay_simple_item_view, "field 'alipayPaySimpleItemView'", SimpleItemView.class);
        alipayItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.alipay_pay_simple_item_view();
            }
        });

        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerViewContent'", RecyclerView.class);
        // Uses findRequiredView with no cast because mNewTipsView is declared as a plain View.
        target.mNewTipsView =  Utils.findRequiredView(source, R.id.newtips, "field 'mNewTipsView'");
        target.fail_note = Utils.findRequiredViewAsType(source, R.id.fail_note, "field 'fail_note'", TextView.class);
    }

    @Override
    public void unbind() {
        VipFragment target = this.target;
        // Guards against unbinding twice, which would otherwise clear an already released
        // fragment.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.description_text_view = null;
        target.ok_gradient_button = null;
        target.wechat_surface_msg = null;
        target.tvCopy = null;
        target.wechatPaySimpleItemView = null;
        target.alipayPaySimpleItemView = null;
        target.money = null;
        target.recyclerView = null;
        target.recyclerViewContent = null;
        target.mNewTipsView =  null;
        target.fail_note =  null;

        // Removing the listeners stops the views from keeping a reference to the fragment after
        // unbind.
        okButtonView.setOnClickListener(null);
        okButtonView = null;
        copyView.setOnClickListener(null);
        copyView = null;
        wechatItemView.setOnClickListener(null);
        wechatItemView = null;
        alipayItemView.setOnClickListener(null);
        alipayItemView = null;

        // The base binding is released last, after this class has cleared its own fields and
        // listeners.
        super.unbind();
    }
}
