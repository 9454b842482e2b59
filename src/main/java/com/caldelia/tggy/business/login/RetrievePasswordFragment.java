/*
 * Password-reset screen: the user enters a phone number, requests a reset code, types the code and
 * a new password twice, and submits. Sending the code checks the number's format, calls
 * sendResetCode, and on success shows a toast and starts a 60-second countdown on the send view.
 * next_button validates all four fields and calls startLoad; createRequest builds the
 * resetPassword call, and onSuccess shows a toast and goes back. Two eye views toggle each
 * password field between masked and plain text.
 */
package com.caldelia.tggy.business.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment2;
import com.caldelia.tggy.analytics.Analytics;
import com.caldelia.tggy.util.FormValidator;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.net.model.EmptyStringResponse;
import com.caldelia.tggy.util.StatusBarHelper;
import com.caldelia.tggy.util.StringUtil;

import io.reactivex.Observable;

public final class RetrievePasswordFragment extends BaseFragment2<EmptyStringResponse> {
    @BindView(R.id.phone_number_edit_text)
    EditText phone_number_edit_text;
    @BindView(R.id.verification_code_edit_text)
    EditText verification_code_edit_text;
    @BindView(R.id.new_password_edit_text)
    EditText new_password_edit_text;
    @BindView(R.id.new_password_confirm_edit_text)
    EditText new_password_confirm_edit_text;
    @BindView(R.id.areaCode)
    TextView areaCode;
    @BindView(R.id.send_verification_code_view)
    TextView send_verification_code_view;
    private AreaCodePicker areaCodePicker;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Analytics.pageTracker.track(Analytics.pageTracker.PAGE_RETRIEVE_PASSWORD);
        // The title-bar back button calls onBackPressed, whereas the loginBack view finishes the
        // whole activity.
        title_bar.setLeftButton(R.drawable.title_bar_back_black, v -> hostActivity.onBackPressed());
        StatusBarHelper.getInstance().setLightMode(getActivity(), true);
        areaCodePicker = new AreaCodePicker(getChildFragmentManager(), areaCode);
    }

    @OnClick(R.id.loginBack)
    void back() {
        Activity activity = getActivity();
        // Does nothing if the fragment is already detached and has no activity.
        if (activity != null) {
            activity.finish();
        }
    }

    @OnClick(R.id.next_button)
    void next_button() {
        // The checks short-circuit left to right, and any failure gives the same single toast. For
        // example, "abc" and "abd" fail at the final equals even when both pass isValidPassword.
        if (StringUtil.isNotEmpty(phone_number_edit_text.getText().toString()) && StringUtil.isNotEmpty(verification_code_edit_text.getText().toString()) &&
                FormValidator.isValidPassword(new_password_edit_text.getText().toString()) && new_password_edit_text.getText().toString().equals(new_password_confirm_edit_text.getText().toString())) {
            startLoad();
        } else {
            ToastHelper.toaster.show(context, "输入有误");
        }

    }

    @OnClick({R.id.login_look, R.id.login_re_look})
    void look(View v) {
        if (v.getId() == R.id.login_look) {
            // The view's selected state is read before it is flipped, so selected means the text
            // is shown. The first tap shows plain text and sets selected; the second tap masks the
            // text again.
            new_password_edit_text.setTransformationMethod(!v.isSelected() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        } else if (v.getId() == R.id.login_re_look) {
            new_password_confirm_edit_text.setTransformationMethod(!v.isSelected() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        }
        v.setSelected(!v.isSelected());
    }

    @OnClick(R.id.send_verification_code_view)
    void send_verification_code_view() {
        // This is stricter than MobileLoginFragment, which only requires non-empty text.
        if (FormValidator.isValidPhone(phone_number_edit_text.getText().toString())) {
            requestVerificationCode();
        } else {
            ToastHelper.toaster.show(context, "手机号不合法");
        }
    }

    private void requestVerificationCode() {
        // The toast and countdown run only on success; failures fall to the null handlers.
        sendRequest(api.account.sendResetCode(phone_number_edit_text.getText().toString()), 1, response -> {
            ToastHelper.toaster.show(context, "验证码发送成功");
            codeCountDownTimer.start();
        }, null, null, null);
    }

    @Override
    protected void onSuccess(@NonNull EmptyStringResponse result, @NonNull LoadParams params) throws Exception {
        super.onSuccess(result, params);
        ToastHelper.toaster.show(context, "修改密码成功");
        // Leaves the screen only after a successful reset; on failure the form stays filled.
        hostActivity.onBackPressed();
    }

    @Override
    protected int getRequestType(@NonNull LoadParams params) {
        // Returns 1 for every LoadParams.
        return 1;
    }

    @Override
    protected Observable<EmptyStringResponse> createRequest(@NonNull LoadParams mLoadParams) {
        // Arguments go in the order new password, code, phone. The confirm field is not sent
        // because next_button has already checked that it matches.
        return api.account.resetPassword(new_password_edit_text.getText().toString(), verification_code_edit_text.getText().toString(), phone_number_edit_text.getText().toString());
    }


    @Override
    public void onDestroyView() {
        // The countdown is cancelled before super runs, so its ticks no longer update
        // send_verification_code_view once the view is torn down.
        codeCountDownTimer.cancel();
        super.onDestroyView();
    }

    /**
     * The countdown lasts 60 s with 1 s ticks. With 30400 ms left the view shows 30 and stays
     * disabled until onFinish.
     */
    private final CountDownTimer codeCountDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            send_verification_code_view.setEnabled(false);
            send_verification_code_view.setText((millisUntilFinished / 1000) + "秒后重试");
        }

        @Override
        public void onFinish() {
            send_verification_code_view.setEnabled(true);
            send_verification_code_view.setText("发送验证码");
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.retrieve_password_fragment;
    }

}
