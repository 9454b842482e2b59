/*
 * Runs the phone sign-up screen. The user enters a phone number, asks for an SMS code, enters the
 * code and a password, and must tick the agreement box before the register call is sent. The code
 * button calls requestVerificationCode, which starts countDownTimer on success. The next button
 * checks the form and calls sendRequest, with createRequest building the register call from the
 * current field text. On success, onRequestSuccess stores the returned token and chains into
 * login, which removes that token on either outcome and then picks the next screen from
 * AccountManager.handleLogin; every field value is read at call time, so edits between steps
 * change what is sent.
 */
package com.caldelia.tggy.business.register;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment2;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.business.login.AreaCodePicker;
import com.caldelia.tggy.business.login.LoginFragment;
import com.caldelia.tggy.business.login.LoginRegisterFragment;
import com.caldelia.tggy.activity.ui.fragment.home.MainFragment;
import com.caldelia.tggy.business.profile.create.ProfileSexFragment;
import com.caldelia.tggy.business.webview.WebViewFragment;
import com.caldelia.tggy.analytics.Analytics;
import com.caldelia.tggy.storage.PreferenceStore;
import com.caldelia.tggy.util.FormValidator;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.net.exception.ResponseCodeException;
import com.caldelia.tggy.net.model.account.RegisterResponse;
import com.caldelia.tggy.util.StatusBarHelper;
import com.caldelia.tggy.util.DeviceInfo;
import com.caldelia.tggy.util.StringUtil;

import io.reactivex.Observable;

/**
 * The type argument fixes the response type that createRequest returns and onRequestSuccess
 * receives.
 */
public final class RegisterFragment extends BaseFragment2<RegisterResponse> {

    @BindView(R.id.phone_number_edit_text) EditText phone_number_edit_text;
    @BindView(R.id.verification_code_edit_text) EditText verification_code_edit_text;
    @BindView(R.id.send_verification_code_view) TextView send_verification_code_view;
    @BindView(R.id.password_edit_text) EditText password_edit_text;

    /**
     * Must be checked before next_button sends anything; its label carries the two clickable links
     * built in onViewCreated.
     */
    @BindView(R.id.agreement_view) CheckBox agreementView;

    @BindView(R.id.areaCode) TextView areaCode;
    private AreaCodePicker areaCodePicker;

    /**
     * A link span that opens its URL in the in-app WebViewFragment instead of URLSpan's default
     * ACTION_VIEW intent. It is an inner class so it can navigate from this fragment.
     */
    private class AgreementLinkSpan extends URLSpan {

        public AgreementLinkSpan(String url) {
            super(url);
        }

        @Override public void onClick(View widget) {
            FragmentNavigator.Navigator.start(RegisterFragment.this, WebViewFragment.createIntent(getURL()));
        }

        /**
         * The super call applies the default link style first; the underline and colour are then
         * overridden so both links look the same.
         */
        @Override public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#FFFB5C0C"));
        }
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Analytics.PageTracker.trackPage(Analytics.PageTracker.REGISTER_PAGE);
        SpannableStringBuilder agreementText =
            new SpannableStringBuilder("请注册表示您确认自身满18岁并已阅读\n和同意");
        agreementText.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0,
            agreementText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each title's span starts at the length recorded before its append, so it covers only the
        // title. The prefix is 22 characters, so the first link spans 22–28 and the second 29–35.
        // The "及" between them gets no span, because the exclusive white span does not grow over
        // appended text.
        int start = agreementText.length();
        agreementText.append("《用户协议》");
        agreementText.setSpan(new AgreementLinkSpan("http://www.app.example/user_agreement.html"),
            start, agreementText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.append("及");
        start = agreementText.length();
        agreementText.append("《隐私政策》");
        agreementText.setSpan(new AgreementLinkSpan("http://www.app.example/privacy.html"), start,
            agreementText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // TextUtils.equals returns false for a null CHANNEL, so the box is then checked by
        // default.
        agreementView.setChecked(
            !TextUtils.equals(DeviceInfo.CHANNEL, "vivo"));// VIVO渠道默认不勾选

        agreementView.setText(agreementText);
        // Without LinkMovementMethod the spans get no touch events and AgreementLinkSpan.onClick
        // never runs.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        StatusBarHelper.getInstance().setStatusBarMode(getActivity(), true);
        areaCodePicker = new AreaCodePicker(getChildFragmentManager(), areaCode);
    }

    /**
     * Checks the number locally first, so a malformed number never triggers a network call.
     */
    @OnClick(R.id.send_verification_code_view) void send_verification_code_view() {
        if (FormValidator.isPhoneNumber(phone_number_edit_text.getText().toString())) {
            requestVerificationCode();
        } else {
            ToastHelper.Toaster.show(context, "手机号不合法");
        }
    }

    /**
     * On success it shows a toast and starts the 60-second lockout. On failure, only a
     * ResponseCodeException with status 10003 gets handled here: it shows a dialog that can switch
     * to LoginFragment. Other errors get nothing from this lambda.
     */
    private void requestVerificationCode() {
        request(
            api.account.sendVerificationCode(phone_number_edit_text.getText().toString()),
            1,
            s -> {
                ToastHelper.Toaster.show(context, "验证码发送成功");
                countDownTimer.start();
            },
            e -> {
                if (e instanceof ResponseCodeException
                    && ((ResponseCodeException) e).status == 10003) {
                    new AlertDialog.Builder(getActivity()).setMessage("您的账号已是糖果圈注册用户，可直接登录").setPositiveButton("直接登录",
                        (dialog, which) -> {
                            dialog.dismiss();
                            FragmentNavigator.Navigator.start(this, LoginFragment.class);
                        }).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).show();
                }
            }, null, null);
    }

    /**
     * Lockout lasting 60,000 ms with a tick every 1,000 ms. Each tick disables the button and
     * shows whole seconds by integer division, so 59,998 ms shows 59. onFinish re-enables the
     * button and restores its label. It is a field so onDestroyView can cancel the same instance.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override public void onTick(long millisUntilFinished) {
            send_verification_code_view.setEnabled(false);
            send_verification_code_view.setText(millisUntilFinished / 1000 + "秒后重试");
        }

        @Override public void onFinish() {
            send_verification_code_view.setEnabled(true);
            send_verification_code_view.setText("发送验证码");
        }
    };

    @Override public void onDestroyView() {
        // Cancelled before the view is torn down, so no later tick writes to view fields that are
        // gone.
        countDownTimer.cancel();
        super.onDestroyView();
    }

    /**
     * Sends only when the number is valid, the code is non-empty and the box is checked. Otherwise
     * messages are checked in order: empty code, then bad number, then unticked box. If the code
     * is empty and the number is bad, only the code message shows. The password is not checked
     * here.
     */
    @OnClick(R.id.next_button) void next_button() {
        if (FormValidator.isPhoneNumber(phone_number_edit_text.getText().toString())
            && StringUtil.isNotEmpty(verification_code_edit_text.getText().toString())
            && agreementView.isChecked()) {
            sendRequest();
        } else if (StringUtil.isEmpty(verification_code_edit_text.getText().toString())) {
            ToastHelper.Toaster.show(context, "请输入验证码");

        } else if (!FormValidator.isPhoneNumber(phone_number_edit_text.getText().toString())) {
            ToastHelper.Toaster.show(context, "手机号不合法");
        } else if (!agreementView.isChecked()) {
            ToastHelper.Toaster.show(context, "请先阅读和同意《用户协议》和《隐私政策》");
        } else {
            ToastHelper.Toaster.show(context, "输入不正确");
        }
    }

    @OnClick(R.id.loginBack) void back() {
        // Finishes the whole host activity, not just this fragment; the null check covers a
        // detached fragment.
        if (getActivity() != null) getActivity().finish();
    }

    /**
     * The view's selected state tracks whether the password is visible. An unselected view
     * switches the field to plain text and becomes selected, and the next click reverses this.
     */
    @OnClick(R.id.login_look) void look(View v) {
        password_edit_text.setTransformationMethod(!v.isSelected()
            ? HideReturnsTransformationMethod.getInstance()
            : PasswordTransformationMethod.getInstance());
        v.setSelected(!v.isSelected());
    }

    /**
     * The retry count the base class gets for this fragment's own request, which createRequest
     * makes the register call.
     */
    @Override protected int getRetryCount(@NonNull LoadParams params) {
        return 1;
    }

    @Override protected Observable<RegisterResponse> createRequest(@NonNull LoadParams params) {
        return api.account.register(phone_number_edit_text.getText().toString(),
            verification_code_edit_text.getText().toString(),
            password_edit_text.getText().toString());
    }

    @Override protected int getLayoutId() {
        return R.layout.register_fragment;
    }

    /**
     * The token is saved under "token" before login runs, and login removes it whether that call
     * succeeds or fails.
     */
    @Override protected void onRequestSuccess(@NonNull RegisterResponse result, @NonNull LoadParams params)
        throws Exception {
        super.onRequestSuccess(result, params);
        PreferenceStore.getInstance().put("token", (Object) result.data.token);
        ToastHelper.Toaster.show(context, "注册成功");
        login();
    }

    /**
     * Logs in with the same phone and password. On success, handleLogin gets the phone and the
     * response and returns the flag that picks MainFragment or ProfileSexFragment; the analytics
     * event records the same flag. On failure it opens LoginRegisterFragment with false.
     */
    private void login() {
        request(api.account.login(phone_number_edit_text.getText().toString(), password_edit_text.getText().toString()),
            1,
            s -> {
                PreferenceStore.getInstance().remove("token");
                ToastHelper.Toaster.show(context, "登录成功");
                boolean isCompleted =
                    AccountManager.getInstance().handleLogin(phone_number_edit_text.getText().toString(), s);
                // Leaves the register screen before starting the next one.
                activity.onBackPressed();
                if (isCompleted) {
                    FragmentNavigator.Navigator.start(this, MainFragment.createDefaultIntent());
                } else {
                    FragmentNavigator.Navigator.start(this, ProfileSexFragment.class);
                }
                Analytics.EventTracker.trackEvent("event_name_register_result_state", isCompleted ? "completed" : "not_completed");
            }, e -> {
                PreferenceStore.getInstance().remove("token");
                FragmentNavigator.Navigator.start(this,
                    LoginRegisterFragment.createIntent(false));
            }, null, null);
    }
}
