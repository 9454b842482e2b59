/*
 * Dialog fragment that gates an action behind a permission check. Builder carries the server's
 * GetPermissionResponse plus options; show serializes it into the fragment arguments, and
 * onParseArguments reads it back. When the dialog is ready it either completes at once or binds a
 * title, a message and up to three buttons chosen by caution_type, each wired to continue, pay,
 * open membership, start verification or cancel. Completion goes to a ResultListener looked up on
 * attach, either directly or after a payment success or a RESULT_OK from the membership screen.
 * The dismiss override and onDismiss both consult mDisableCancel, which payment and membership
 * success clear.
 */
package com.caldelia.tggy.business.access;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseDialogFragment;
import com.caldelia.tggy.business.auth.AuthGuideFragment;
import com.caldelia.tggy.business.pay.PayCoinDialogFragment;
import com.caldelia.tggy.business.pay.PayDialogFragment;
import com.caldelia.tggy.business.profile.update.ProfileUpdateFragment;
import com.caldelia.tggy.business.vip.VipFragment;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.analytics.Analytics;
import com.caldelia.tggy.business.user.account.UserSession;
import com.caldelia.tggy.net.model.user.GetPermissionResponse;
import com.caldelia.tggy.view.widget.NextButton;

import java.io.Serializable;

/**
 * 功能性弹窗.
 * <p></p>
 * 根据权限信息展示提示文案和操作按钮
 */

public final class AccessDialogFragment extends BaseDialogFragment implements PayDialogFragment.PayResultListener, PayCoinDialogFragment.PaySuccessListener {
    /**
     * Looked up in onAttach; it receives the builder's where, the original response and the extras
     * bundle given to show, both on direct completion and after payment or membership success.
     */
    public interface ResultListener {
        /**
         * 功能性弹窗结果通知.
         *
         * @param where     通知者来源
         * @param response  可用权限
         * @param extra     传递的额外信息
         */
        void onAccessResult(@NonNull String where, @NonNull GetPermissionResponse response, @NonNull Bundle extra);
    }

    public interface ResultWithCodeListener extends ResultListener {
        /**
         * 功能性弹窗结果通知.
         *
         * @param where         通知者来源
         * @param response      可用权限
         * @param extra         传递的额外信息
         * @param resultCode    返回结果码
         */
        void onAccessResultWithCode(@NonNull String where, @NonNull GetPermissionResponse response, @NonNull Bundle extra, int resultCode);
    }

    // 组件参数
    private static final String BUILDER_KEY = "builder";
    private static final String BUNDLE_KEY = "bundle";

    /**
     * Request code for the membership screen; onActivityResult reacts only to this code.
     */
    private static final int VIP_REQUEST_CODE = 1;
    private static final int DEFAULT_REQUEST_CODE = 2;
    // 监听者
    private @Nullable ResultListener listener;

    // 参数
    private Builder builder;
    /**
     * The bundle passed to show, or Bundle.EMPTY when that was null, so listener callbacks never
     * receive null here.
     */
    private Bundle extras;

    @BindView(R.id.title_text_view)
    TextView title_text_view;
    @BindView(R.id.message_text_view)
    TextView message_text_view;
    @BindView(R.id.ok_text_view)
    View ok_text_view;
    @BindView(R.id.cancel_text_view)
    View cancel_text_view;
    @BindView(R.id.third_text_view)
    View third_text_view;

    @Override
    protected int getLayoutResId() {
        // Reads builder, so it relies on onParseArguments having already run; these four types get
        // their own layout and are also the ones bindPermissionView gives a third button.
        switch (builder.getPermissionResponse.data.caution_type){
            case 42:
            case 43:
            case 44:
            case 45:
                return R.layout.access_new_dialog_fragment;
            default:
                return R.layout.access_dialog_fragment;
        }
    }
    @Override
    protected void onParseArguments(@NonNull Bundle arguments) {
        super.onParseArguments(arguments);
        // Both keys are always written by Builder.show, so arguments built there pass this check.
        checkKeys(arguments, BUILDER_KEY, BUNDLE_KEY);
        builder = (Builder) arguments.getSerializable(BUILDER_KEY);
        extras = arguments.getBundle(BUNDLE_KEY);
    }

    @Override
    protected void onDialogReady(@NonNull Dialog dialog) {
        super.onDialogReady(dialog);
        // 检查权限
        GetPermissionResponse.Data data = builder.getPermissionResponse.data;
        // Type 0 never shows the prompt: the dialog either completes with the permission or toasts
        // and closes.
        if (data.caution_type == 0){
            if (UserSession.hasPermission(data.permission)) {
                completeAccess();
            } else {
                ToastHelper.instance.show(TAG, "没有权限");
                dismiss();
            }
            return;
        }
        // 有权限, 可延迟提示
        if (UserSession.hasPermission(data.permission)) {
            if (builder.delayHint) {
                completeAccess();
            } else {
                bindPermissionView();
            }
        }
        // 无权限, 绑定权限界面
        else {
            bindPermissionView();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Looked up on every attach and may be null; each notify call checks for that.
        listener = findListener(ResultListener.class);
    }
    @Override
    public void dismiss() {
        // Closing is blocked only when cancel is disabled and the user still lacks the permission;
        // e.g. with mDisableCancel true and no permission, both the cancel button and
        // completeAccess leave the dialog open.
        if (!builder.mDisableCancel || UserSession.hasPermission(builder.getPermissionResponse.data.permission)) {
            super.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (getActivity()!=null) {
            // If the dialog closes while mDisableCancel is still set, the host activity is
            // finished as well; payment and membership success clear the flag first, so the host
            // stays open in those cases.
            if (builder.mDisableCancel) {
                getActivity().finish();
            }
        }
        super.onDismiss(dialog);
    }

    private void bindPermissionView() {
        // A null title hides the title view, while the message is set without such a check.
        title_text_view.setVisibility(builder.getPermissionResponse.data.permission_title==null?View.GONE:View.VISIBLE);
        title_text_view.setText(builder.getPermissionResponse.data.permission_title);
        message_text_view.setText(builder.getPermissionResponse.data.permission_msg);
        // Each case sets the label and click action only for the buttons it uses; the rest keep
        // the visibility the layout gives them.
        switch (builder.getPermissionResponse.data.caution_type) {
            case 12:
            case 14:
            case 52:
                setOkText("继续查看");
                ok_text_view.setOnClickListener(v -> acceptAndComplete());
                break;
            case 21:
                setOkText("成为会员");
                ok_text_view.setOnClickListener(v -> vip());
                setCancelText("继续查看");
                cancel_text_view.setOnClickListener(v -> acceptAndComplete());
                break;
            case 72:
                setCancelText("取消");
                cancel_text_view.setOnClickListener(v -> cancelAndDismiss());
                break;
            case 91:
                setOkText("取消");
                ok_text_view.setOnClickListener(v -> cancelAndDismiss());
                break;
            case 32:
            case 34:
                // The label joins price and unit, e.g. a price of 10 shows 支付10元 for the new
                // account type and 支付10果豆 otherwise.
                setOkText("支付"+ builder.getPermissionResponse.data.price + getPriceUnit());
                ok_text_view.setOnClickListener(v -> pay());
                break;
            case 61:
                setOkText("去认证");
                ok_text_view.setOnClickListener(v -> startAuthGuide());
                setCancelText("继续查看");
                cancel_text_view.setOnClickListener(v -> acceptAndComplete());
                break;
            case 85:
                setOkText("支付"+ builder.getPermissionResponse.data.price + getPriceUnit());
                ok_text_view.setOnClickListener(v -> pay());
                setThirdText("去认证");
                third_text_view.setOnClickListener(v -> startAuthGuide());
                break;
            case 92:
                setOkText("修改资料");
                // Opens profile editing without closing the dialog.
                ok_text_view.setOnClickListener(v -> FragmentNavigator.navigator.navigate(this, ProfileUpdateFragment.class));
                setCancelText("取消");
                cancel_text_view.setOnClickListener(v -> cancelAndDismiss());
                break;
            case 41:
                setOkText("成为会员");
                ok_text_view.setOnClickListener(v -> vip());
                break;
            case 44:
                setOkText("查看微信号("+ builder.getPermissionResponse.data.price + getPriceUnit() + ")");
                ok_text_view.setOnClickListener(v -> pay());
                setThirdText("成为会员,免费查看");
                third_text_view.setOnClickListener(v -> vip());
                break;
            case 43:
                setOkText("发起私聊("+ builder.getPermissionResponse.data.price + getPriceUnit() + ")");
                ok_text_view.setOnClickListener(v -> pay());
                setThirdText("成为会员,免费私聊");
                third_text_view.setOnClickListener(v -> vip());
                break;
            case 45:
                setOkText("发布动态("+ builder.getPermissionResponse.data.price + getPriceUnit() + ")");
                ok_text_view.setOnClickListener(v -> pay());
                setThirdText("成为会员,免费发布");
                third_text_view.setOnClickListener(v -> vip());
                break;
            case 42:
                setOkText("查看视频("+ builder.getPermissionResponse.data.price + getPriceUnit() + ")");
                ok_text_view.setOnClickListener(v -> pay());
                setThirdText("成为会员,免费查看");
                third_text_view.setOnClickListener(v -> vip());
                break;
            default:
                // Types not matched above are checked again here: 81 to 83 offer only
                // verification, and anything else toasts and calls dismiss, which the override can
                // still hold open.
                switch (builder.getPermissionResponse.data.caution_type){
                    case 81:
                        setOkText("去认证");
                        ok_text_view.setOnClickListener(v -> startAuthGuide());
                        break;
                    case 82:
                        setOkText("去认证");
                        ok_text_view.setOnClickListener(v -> startAuthGuide());
                        break;
                    case 83:
                        setOkText("去认证");
                        ok_text_view.setOnClickListener(v -> startAuthGuide());
                        break;
                    default:
                        ToastHelper.instance.show(TAG, "没有权限");
                        dismiss();
                        break;
                }
                break;
        }
    }

    private void cancelAndDismiss() {
        // Dismisses before tracking, so with cancel disabled and no permission the dialog stays
        // open but the cancel click is still tracked.
        dismiss();
        if (!TextUtils.isEmpty(builder.mClickEventName)) {
            Analytics.Tracker.track(builder.mClickEventName, "click_cancel");
        }
    }
    private void completeAccess() {
        // The listener is notified before dismiss runs, so it hears the result even when the
        // dismiss override keeps the dialog open.
        if (listener != null) {
            listener.onAccessResult(builder.where, builder.getPermissionResponse, extras);
        }

        dismiss();
    }

    private void acceptAndComplete() {
        completeAccess();
        if (!TextUtils.isEmpty(builder.mClickEventName)) {
            Analytics.Tracker.track(builder.mClickEventName, "click_access");
        }
    }

    private void pay(){
        // The click is tracked only when an event name was set; the payment dialog then opens as a
        // child of this fragment, the amount-based one for the new account type and the coin one
        // otherwise, and this class listens to both.
        if (!TextUtils.isEmpty(builder.mClickEventName)) {
            Analytics.Tracker.track(builder.mClickEventName, "click_pay", Integer.valueOf(builder.getPermissionResponse.data.price));
        }
        if (builder.mIsNewAccountType) {
            PayDialogFragment.show(getChildFragmentManager(),
                    builder.getPermissionResponse.data.price, builder.getPermissionResponse.data.order_type, false, builder.id, builder.content);
        } else {
            PayCoinDialogFragment.show(getChildFragmentManager(),
                    builder.getPermissionResponse.data.order_type, builder.content, builder.id);
        }
    }
    private void vip(){
        if (!TextUtils.isEmpty(builder.mClickEventName)) {
            Analytics.Tracker.track(builder.mClickEventName, "click_vip");
        }
        // Started with VIP_REQUEST_CODE so the result comes back through onActivityResult below.
        FragmentNavigator.navigator.navigate(this, VipFragment.class, VIP_REQUEST_CODE);
    }

    /**
     * The three button setters share one pattern: the view may be a plain TextView or a NextButton
     * depending on layout, and either way its label is set and it is made visible.
     */
    private void setCancelText(String text) {
        if (cancel_text_view instanceof TextView) {
            ((TextView) cancel_text_view).setText(text);
        } else if (cancel_text_view instanceof NextButton) {
            ((NextButton)cancel_text_view).text_view.setText(text);
        }
        cancel_text_view.setVisibility(View.VISIBLE);
    }
    private void setOkText(String text) {
        if (ok_text_view instanceof TextView) {
            ((TextView) ok_text_view).setText(text);
        } else if (ok_text_view instanceof NextButton) {
            ((NextButton)ok_text_view).text_view.setText(text);
        }
        ok_text_view.setVisibility(View.VISIBLE);
    }
    private void setThirdText(String text) {
        if (third_text_view instanceof TextView) {
            ((TextView) third_text_view).setText(text);
        } else if (third_text_view instanceof NextButton) {
            ((NextButton)third_text_view).text_view.setText(text);
        }
        third_text_view.setVisibility(View.VISIBLE);
    }

    private void startAuthGuide() {
        // Navigation happens only while attached to a fragment manager, but tracking and dismiss
        // run either way.
        if (getFragmentManager()!=null) {
            FragmentNavigator.navigator.navigate(this, AuthGuideFragment.class);
        }
        if (!TextUtils.isEmpty(builder.mClickEventName)) {
            Analytics.Tracker.track(builder.mClickEventName, "click_auth");
        }
        dismiss();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the membership screen counts; cancel is re-enabled before notifying
        // so the following dismiss is not blocked and onDismiss does not finish the host activity.
        if (requestCode == VIP_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                builder.mDisableCancel = false;
                if (listener != null) {
                    listener.onAccessResult(builder.where, builder.getPermissionResponse, extras);
                }
                dismiss();
            }
        }
    }

    @Override
    public void onSuccess() {
        //支付成功后允许关闭弹窗
        builder.mDisableCancel = false;
        // With the flag cleared, completeAccess notifies the listener and then closes without
        // finishing the host activity.
        completeAccess();
    }

    private String getPriceUnit() {
        return builder.mIsNewAccountType ? "元" : "果豆";
    }

    /**
     * Serializable so show can store it in the fragment arguments; the dialog reads it back and
     * sets mDisableCancel to false on that instance after payment or membership success.
     */
    public static final class Builder implements Serializable {
        public final String where;
        public final GetPermissionResponse getPermissionResponse;
        public boolean delayHint;
        public boolean mDisableCancel;
        public boolean mIsNewAccountType;
        public String mClickEventName;
        public String id;
        public String content;


        private Builder(@NonNull String where, @NonNull GetPermissionResponse getPermissionResponse) {
            this.where = where;
            this.getPermissionResponse = getPermissionResponse;
            // account_type 1 marks the new account type, which sets the price unit and which
            // payment dialog pay opens.
            mIsNewAccountType = (this.getPermissionResponse.data.account_type == 1);
        }

        /**
         * 新建实例.
         *
         * @param where         通知者来源
         * @param getPermissionResponse      可用权限
         * @return 组件实例
         */
        public static Builder create(@NonNull String where, @NonNull GetPermissionResponse getPermissionResponse) {
            return new Builder(where, getPermissionResponse);
        }

        /**
         * 设置点击时的事件名, 可不配.
         *
         * @param clickEventName    事件名
         * @return 组件实例
         */
        public Builder setClickEventName(String clickEventName) {
            this.mClickEventName = clickEventName;
            return this;
        }

        /**
         * 设置支付时传递的文案.
         *
         * @param content    文案
         * @return 组件实例
         */
        public Builder setContent(@Nullable String content) {
            this.content = content;
            return this;
        }
        /**
         * 是否延迟提示.
         *
         * @param delayHint 是否延迟
         * @return 组件实例
         */
        public Builder setDelayHint(boolean delayHint) {
            this.delayHint = delayHint;
            return this;
        }


        /**
         * 是否禁止取消弹窗.
         *
         * @param disableCancel 是否禁止取消
         * @return 组件实例
         */
        public Builder setDisableCancel(boolean disableCancel) {
            this.mDisableCancel = disableCancel;
            return this;
        }


        /**
         * 设置支付时传递的id.
         *
         * @param id id
         * @return 组件实例
         */
        public Builder setId(@Nullable String id) {
            this.id = id;
            return this;
        }

        /**
         * 显示弹窗.
         *
         * @param fragmentManager FragmentManager
         * @param extras          窗口准备好后, 会携带这个参数返回
         * @return 组件实例
         *
         */
        public AccessDialogFragment show(@NonNull FragmentManager fragmentManager, @Nullable Bundle extras) {
            AccessDialogFragment f = new AccessDialogFragment();
            Bundle args = new Bundle();
            args.putSerializable(BUILDER_KEY, this);
            // A null extras becomes Bundle.EMPTY, keeping the listener's extras argument non-null.
            args.putBundle(BUNDLE_KEY, extras == null ? Bundle.EMPTY : extras);
            f.setArguments(args);
            // The fragment's class name serves as its tag.
            f.show(fragmentManager, f.getClass().getName());
            return f;
        }
    }
}
