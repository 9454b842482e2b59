/*
 * Phone-number login screen that signs in with an SMS verification code instead of a password.
 * Tapping the send view requests a code for the typed number and, once that request succeeds,
 * starts a 60-second countdown that disables the view. Tapping next checks the inputs and the
 * agreement checkbox and then calls startLoad; createRequest supplies the loginByCode call for
 * that load and onSuccess handles the LoginResponse. On success the login is stored through
 * AccountManager, and its boolean result picks the next screen. onViewCreated builds the agreement
 * text with two links that open in-app and sets the checkbox's default by device maker.
 */
package com.caldelia.tggy.business.login;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment2;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.activity.ui.fragment.home.MainFragment;
import com.caldelia.tggy.business.profile.create.ProfileSexFragment;
import com.caldelia.tggy.business.webview.WebViewFragment;
import com.caldelia.tggy.analytics.Analytics;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.net.model.account.LoginResponse;
import com.caldelia.tggy.util.StatusBarHelper;
import com.caldelia.tggy.util.DeviceInfo;
import com.caldelia.tggy.view.widget.NextButton;

import io.reactivex.Observable;

/**
 * The LoginResponse type argument ties the Observable from createRequest to the result delivered
 * to onSuccess.
 */
public class MobileLoginFragment extends BaseFragment2<LoginResponse> {

    @BindView(R.id.phone_number_edit_text)
    EditText mPhoneNumberEditText;
    /**
     * Despite its name, this field holds the verification code: createRequest sends its text as
     * the code to loginByCode, and next() only checks that it is non-empty.
     */
    @BindView(R.id.password_edit_text)
    EditText mPasswordEditText;
    @BindView(R.id.send_verification_code_view)
    TextView mSendVerificationCodeView;
    @BindView(R.id.next_button)
    NextButton mNextButton;
    @BindView(R.id.agreement_view)
    AppCompatCheckBox agreementView;
    @BindView(R.id.areaCode)
    TextView areaCode;
    private AreaCodePicker areaCodePicker;

    @OnClick(R.id.loginBack)
    void back() {
        Activity activity = getActivity();
        // getActivity() returns null once the fragment is detached, so a late click does nothing
        // instead of throwing.
        if (activity != null) {
            activity.finish();
        }
    }

    @OnClick(R.id.next_button)
    void next() {
        // Only the lengths are checked, so text of spaces passes. Input is checked before the
        // agreement, so empty fields show the input toast even when the box is unchecked.
        if (mPhoneNumberEditText.getText().length() > 0 && mPasswordEditText.getText().length() > 0) {
            if (agreementView.isChecked()) {
                startLoad();
            } else {
                ToastHelper.toaster.show(context, "请先阅读和同意《用户协议》和《隐私政策》");
            }
        } else {
            ToastHelper.toaster.show(context, "请输入正确的账号和验证码");
        }
    }

    @Override
    protected Observable<LoginResponse> createRequest(@NonNull LoadParams loadParams) {
        // Both texts are read when the request is built and sent untrimmed; the code shown in
        // areaCode is not part of the request.
        return api.account.loginByCode(mPhoneNumberEditText.getText().toString(), mPasswordEditText.getText().toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so its ticks no longer update the send view after the view is torn
        // down.
        codeCountDownTimer.cancel();
    }

    /**
     * This is an inner class rather than a static one because onClick needs
     * MobileLoginFragment.this to start the web view.
     */
    private class WebLinkSpan extends URLSpan {

        public WebLinkSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
            // Replaces URLSpan's default click handling, so the link opens in WebViewFragment
            // inside the app.
            FragmentNavigator.navigator.startIntent(MobileLoginFragment.this, WebViewFragment.createIntent(getURL()));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super runs first so the base link styling is applied and then overridden: the
            // underline is removed and a fixed ARGB color is set.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#FFFB5C0C"));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Analytics.pageTracker.track(Analytics.pageTracker.PAGE_MOBILE_LOGIN);
        StatusBarHelper.getInstance().setLightMode(getActivity(), true);
        SpannableStringBuilder builder = new SpannableStringBuilder("请注册表示您确认自身满18岁并已阅读\n和同意");
        // The white span is set before anything is appended, so it covers only the 22 prefix
        // characters (0..22). The exclusive flags keep it from growing over the text appended
        // later.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The start index is taken before the append, so the link covers exactly the appended
        // title. With the 22-character prefix, that is 22..28.
        int start = builder.length();
        String contentText = "《用户协议》";
        builder.append(contentText);
        builder.setSpan(new WebLinkSpan("http://www.appsite.example/user_agreement.html"), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This joining character gets no span, so it keeps the checkbox's own text color. The
        // second link then starts at 29 and covers 29..35.
        builder.append("及");
        start = builder.length();
        contentText = "《隐私政策》";
        builder.append(contentText);
        builder.setSpan(new WebLinkSpan("http://www.appsite.example/privacy.html"), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //vivo手机默认不勾选用户协议
        agreementView.setChecked(!TextUtils.equals(DeviceInfo.manufacturer, "vivo"));
        // The default above is set before the text. On a device whose manufacturer string is
        // exactly "vivo", the user must tick the box, or next() shows the agreement toast.
        agreementView.setText(builder);
        // Without LinkMovementMethod, taps on the spans are not sent to WebLinkSpan.onClick.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());

        StatusBarHelper.getInstance().setLightMode(getActivity(), true);

        areaCodePicker = new AreaCodePicker(getChildFragmentManager(), areaCode);
    }

    @OnClick(R.id.password_login)
    void password_login() {
        FragmentNavigator.navigator.startFragment(this, LoginFragment.class);
    }

    @Override
    protected void onSuccess(@NonNull LoginResponse result, @NonNull LoadParams params) throws Exception {
        super.onSuccess(result, params);
        ToastHelper.toaster.show(context, "登录成功");
        // saveLogin receives the typed phone text along with the response. True goes to the main
        // screen; false goes to ProfileSexFragment.
        if (AccountManager.getInstance().saveLogin(mPhoneNumberEditText.getText().toString(), result)) {
            FragmentNavigator.navigator.startIntent(this, MainFragment.createDefaultIntent());
        } else {
            FragmentNavigator.navigator.startFragment(this, ProfileSexFragment.class);
        }
    }

    @Override
    protected int getRequestType(@NonNull LoadParams params) {
        // Returns 1 for every LoadParams.
        return 1;
    }

    @OnClick(R.id.send_verification_code_view)
    void sendVerificationCode() {
        // Only non-emptiness is checked here. RetrievePasswordFragment validates the number format
        // instead.
        if (mPhoneNumberEditText.getText().length() > 0) {
            String phoneNumberText = mPhoneNumberEditText.getText().toString();
            // The countdown starts only in the success callback; the remaining handlers are null.
            sendRequest(api.account.sendLoginCode(phoneNumberText), 0, response -> codeCountDownTimer.start(), null, null, null);
        } else {
            ToastHelper.toaster.show(context, "请输入正确的账号");
        }
    }

    /**
     * The timer runs for 60000 ms and ticks each 1000 ms. It is one instance per fragment, so
     * calling start() again restarts the same timer.
     */
    private final CountDownTimer codeCountDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mSendVerificationCodeView.setEnabled(false);
            // Integer division truncates the seconds. For example, 45800 ms left shows 45, and the
            // first tick, just under 60000, shows 59.
            mSendVerificationCodeView.setText((millisUntilFinished / 1000) + "秒后重试");
        }

        @Override
        public void onFinish() {
            mSendVerificationCodeView.setEnabled(true);
            mSendVerificationCodeView.setText("发送验证码");
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_login_fragment;
    }

}
