/*
 * Collects a payment account and a real name in a dialog, prefilled from a callback, and hands
 * both values back through the same callback after checking that neither is blank. show attaches
 * the listener before the dialog is shown, and configureDialog later reads it to prefill the
 * fields and to size the window.
 */
package com.caldelia.tggy.business.pay.wallet;

import com.business.stats.StatsAgent;
import com.business.util.AppUtil;
import com.business.util.DensityUtil;
import com.business.util.ToastUtil;

import android.app.Dialog;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.business.base.RootDialogFragment;
import com.hjq.shape.view.ShapeEditText;
import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.NextButton;

public class PayEditDialog extends RootDialogFragment {

    @BindView(R.id.pay_account)
    ShapeEditText payAccount;
    @BindView(R.id.pay_name)
    ShapeEditText payName;
    @BindView(R.id.submit)
    NextButton submit;

    /**
     * Set only through show; when it is null, nothing is prefilled and a valid submit neither
     * closes the dialog nor reports anything.
     */
    private PayEditDialog.Callback listener;

    public static void show(FragmentManager fragmentManager, PayEditDialog.Callback listener) {
        PayEditDialog fragment = new PayEditDialog();
        fragment.listener = listener;
        fragment.show(fragmentManager, PayEditDialog.class.getSimpleName());
    }

    @Override
    protected boolean isTransparentBackground() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pay_edit_dialog;
    }

    @Override
    protected void configureDialog(Dialog dialog) {
        super.configureDialog(dialog);
        // Restricts typed characters to those listed in the rule string resource.
        payAccount.setKeyListener(DigitsKeyListener.getInstance(AppUtil.getString(R.string.alpay_number_rule)));

        if (listener != null) {
            final String account = listener.getAccount();
            final String name = listener.getName();
            // Blank stored values leave the field empty so that its hint is shown.
            if (!TextUtils.isEmpty(account)) {
                payAccount.setText(account);
            }
            payAccount.setHint("请输入支付宝账号");
            if (!TextUtils.isEmpty(name)) {
                payName.setText(name);
            }
            payName.setHint("请输入支付宝真实姓名");

        } else {
            payAccount.setHint("请输入支付宝账号");
            payName.setHint("请输入支付宝真实姓名");
        }
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Keeps a 23 dp margin on each side: on a 1080 px screen where dp2px(23) returns 69,
            // the width is 1080 - 138 = 942 px.
            params.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px(23) * 2;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @OnClick(R.id.close_dialog)
    void closeDialog() {
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.submit)
    void sumit() {
        StatsAgent.getInstance().onEvent("1061");
        // Both values are trimmed. The name is checked first, so when both fields are blank only
        // the name toast appears.
        String name = payName.getEditableText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("请输入支付宝真实姓名");
            return;
        }
        String account = payAccount.getEditableText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.show("请输入支付宝账号");
            return;
        }


        if (listener != null) {
            // The dialog is dismissed before the callback runs, so the listener receives the
            // values after the dialog is closed.
            dismissAllowingStateLoss();
            listener.onSubmit(name, account);
        }
    }

    /**
     * getAccount and getName supply the prefill values; onSubmit receives the trimmed name first,
     * then the account.
     */
    public interface Callback {
        void onSubmit(String name, String account);

        String getAccount();

        String getName();
    }
}
