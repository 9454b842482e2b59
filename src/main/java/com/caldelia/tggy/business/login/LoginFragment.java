/*
 * Password login screen. Arguments from newIntent or createIntent supply prefill values and an
 * auto-login flag. onViewCreated fills the fields, sets the agreement checkbox default, builds the
 * agreement text with two clickable spans and, when auto-login is set, clicks the next button in
 * code. next_button calls startRequest only when both fields are non-empty and the agreement is
 * checked. The base class then calls createRequest, and on success onDataLoaded saves the login
 * and navigates either to the main screen or to profile setup.
 */
package com.caldelia.tggy.business.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.caldelia.tggy.business.register.RegisterFragment;
import com.caldelia.tggy.business.webview.WebViewFragment;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.analytics.Analytics;
import com.caldelia.tggy.util.StatusBarHelper;
import com.caldelia.tggy.net.model.account.LoginResponse;
import com.caldelia.tggy.util.DeviceInfo;
import com.caldelia.tggy.util.StringUtil;
import com.caldelia.tggy.view.widget.NextButton;

import io.reactivex.Observable;

public final class LoginFragment extends BaseFragment2<LoginResponse> {
    private static final String PHONE_NUMBER_KEY = "phone_number";

    @BindView(R.id.phone_number_edit_text)
    EditText phone_number_edit_text;

    @BindView(R.id.password_edit_text)
    EditText password_edit_text;

    @BindView(R.id.next_button)
    NextButton next_button;

    /**
     * Prefill value from the intent; it is null when the extra is absent, as with createIntent.
     */
    private String phoneNumber;

    private static final String PASSWORD_KEY = "password";

    private String password;

    private static final String AUTO_LOGIN_KEY = "auto_login";

    /**
     * False when the extra is missing.
     */
    private boolean autoLogin;

    @BindView(R.id.agreement_view)
    AppCompatCheckBox agreementView;

    @BindView(R.id.areaCode)
    TextView areaCode;

    private AreaCodePicker areaCodeDialog;

    @Override
    protected Observable<LoginResponse> createRequest(@NonNull BaseFragment2.LoadParams params) {
        // Reads the fields at request time rather than the stored phoneNumber and password, so any
        // edits made after prefill are sent.
        return api.account.login(phone_number_edit_text.getText().toString(), password_edit_text.getText().toString());
    }

    @OnClick({R.id.loginBack})
    void back() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @OnClick(R.id.login_look)
    void look(View v) {
        // The button's selected state tracks whether the password is visible. When unselected, a
        // click shows the text and marks the button selected; the next click masks the text again
        // and clears the state.
        password_edit_text.setTransformationMethod(v.isSelected() ?
                PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
        v.setSelected(!v.isSelected());
    }

    @OnClick(R.id.mobile_password_login)
    void mobileLogin() {
        FragmentNavigator.INSTANCE.navigate(this, MobileLoginFragment.class);
    }

    @OnClick({R.id.next_button})
    void next_button() {
        // Checks only that both fields are non-empty, with no format check. The agreement is
        // checked second, so an empty field shows the account message even when the box is
        // unticked.
        if (phone_number_edit_text.getText().length() > 0 && password_edit_text.getText().length() > 0) {
            if (agreementView.isChecked()) {
                startRequest();
            } else {
                ToastHelper.toaster.show(context, "请先阅读和同意《用户协议》和《隐私政策》");
            }
        } else {
            ToastHelper.toaster.show(context, "请输入正确的账号密码");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Analytics.PageTracker.track(Analytics.PageTracker.PAGE_LOGIN);
        if (StringUtil.isNotEmpty(phoneNumber)) {
            phone_number_edit_text.setText(phoneNumber);
        }

        if (StringUtil.isNotEmpty(password)) {
            password_edit_text.setText(password);
        }

        // The checkbox starts checked except when DeviceInfo.brand equals one specific value; on
        // that brand the user has to tick it.
        agreementView.setChecked(!TextUtils.equals(DeviceInfo.brand, "vivo"));
        // Runs after the prefill and checkbox default, so auto-login goes through next_button's
        // checks. Where the box starts unchecked, it stops at the agreement toast.
        if (autoLogin) {
            next_button.performClick();
        }

        StatusBarHelper.getInstance().setLightStatusBar(getActivity(), true);

        SpannableStringBuilder agreement = new SpannableStringBuilder("请注册表示您确认自身满18岁并已阅读\n和同意");
        // The whole lead-in is colored white; the two document spans are appended afterwards and
        // cover only their own ranges.
        agreement.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, agreement.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each start offset is taken before the append, so each span covers exactly the appended
        // title. The lead-in is 22 characters, so the first title spans 22 to 28, the separator
        // sits at 28, and the second title spans 29 to 35.
        int ua = agreement.length();
        agreement.append("《用户协议》");
        agreement.setSpan(new UrlClickSpan("http://www.portal.example/user_agreement.html"), ua, agreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.append("及");
        int pa = agreement.length();
        agreement.append("《隐私政策》");
        agreement.setSpan(new UrlClickSpan("http://www.portal.example/privacy.html"), pa, agreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementView.setText(agreement);
        // Without LinkMovementMethod, the spans would not receive clicks inside the checkbox text.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());

        StatusBarHelper.getInstance().setLightStatusBar(getActivity(), true);

        // A new picker is created each time the view is created, tied to the child fragment
        // manager and the areaCode view.
        areaCodeDialog = new AreaCodePicker(getChildFragmentManager(), areaCode);
    }

    /**
     * Opens the span's URL in the app's WebViewFragment through the navigator, instead of
     * URLSpan's default handling.
     */
    private class UrlClickSpan extends URLSpan {

        public UrlClickSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
            FragmentNavigator.INSTANCE.navigate(LoginFragment.this, WebViewFragment.createIntent(getURL()));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Draws the link without an underline, in a fixed ARGB color.
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#FFFB5C0C"));
        }
    }

    @OnClick(R.id.register_view)
    void register() {
        FragmentNavigator.INSTANCE.navigate(this, RegisterFragment.class);
    }

    @OnClick(R.id.retrieve_password_view)
    void retrieve_password_view() {
        FragmentNavigator.INSTANCE.navigate(this, RetrievePasswordFragment.class);
    }

    /**
     * Pairs with readArguments, which reads these three keys back.
     */
    public static Intent newIntent(@NonNull String phone_number, @NonNull String password, boolean autoLogin) {
        return new Intent()
                .putExtra("fragment_class", LoginFragment.class)
                .putExtra(PHONE_NUMBER_KEY, phone_number)
                .putExtra(PASSWORD_KEY, password)
                .putExtra(AUTO_LOGIN_KEY, autoLogin);
    }

    /**
     * The login screen with empty fields, e.g. after a logout; autoLogin as in newIntent.
     */
    public static Intent createIntent(boolean autoLogin) {
        return new Intent()
                .putExtra("fragment_class", LoginFragment.class)
                .putExtra(AUTO_LOGIN_KEY, autoLogin);
    }

    @Override
    protected void readArguments(@NonNull Intent intent, @NonNull Bundle extras) {
        super.readArguments(intent, extras);
        phoneNumber = intent.getStringExtra(PHONE_NUMBER_KEY);
        password = intent.getStringExtra(PASSWORD_KEY);
        // Each value is read independently, so a missing phone or password leaves that field empty
        // in onViewCreated.
        autoLogin = intent.getBooleanExtra(AUTO_LOGIN_KEY, false);
    }

    @Override
    protected void onDataLoaded(@NonNull LoginResponse data, @NonNull BaseFragment2.LoadParams params) throws Exception {
        super.onDataLoaded(data, params);
        ToastHelper.toaster.show(context, "登录成功");

        // saveLogin's boolean picks the destination: true leads to the default main screen, false
        // to ProfileSexFragment. The phone number saved is the field's text when the response
        // arrives.
        if(AccountManager.getInstance().saveLogin(phone_number_edit_text.getText().toString(), data)) {
            FragmentNavigator.INSTANCE.navigate(this, MainFragment.createDefaultIntent());
        }else {
            FragmentNavigator.INSTANCE.navigate(this, ProfileSexFragment.class);
        }
    }

    @Override
    protected int getRequestType(@NonNull BaseFragment2.LoadParams params) {
        // Every login request reports type 1 to the base class, whatever the params are.
        return 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_fragment;
    }
}
