/*
 * Lets a signed-in user confirm account log-off by phone. A tap on the send view requests a
 * verification code for the typed number and starts a 60-second countdown on that view. A tap on
 * next submits the typed code together with the reason taken from the fragment arguments. The text
 * watchers keep the next button's look in step with whether both fields hold text, but onClick
 * repeats the emptiness checks because the button stays clickable either way. A view tag on
 * passwordEditText blocks a second log-off call until the first call's callback clears it, and on
 * success AccountManager logs the user out.
 */
package com.caldelia.tggy.activity.ui.fragment;

import com.business.ui.bar.UiHelperFactory;
import com.business.ui.bar.Loader;
import com.business.ui.bar.StyleHelper;
import com.business.util.ToastUtil;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.caldelia.tggy.R;
import com.caldelia.tggy.api.ApiClient;
import com.caldelia.tggy.activity.ui.activity.CancellationReasonActivity;
import com.caldelia.tggy.business.login.AreaCodePicker;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.view.widget.NextButton;
import com.business.network.ResponseCallback;
import com.business.network.RequestError;

public class LogOutMoblieFragment extends BaseFragment {

    @BindView(R.id.areaCode)
    TextView areaCode;
    @BindView(R.id.phone_number_edit_text)
    EditText phoneNumberEditText;
    @BindView(R.id.password_edit_text)
    EditText passwordEditText;
    @BindView(R.id.send_verification_code_view)
    TextView sendVerificationCodeView;
    @BindView(R.id.next_button)
    NextButton nextButton;




    @Override
    protected int getLayoutId() {
        return R.layout.fragment_logout_mobile;
    }

    /**
     * Changes only the background of the next button, not whether it can be clicked: it turns
     * orange once both fields are non-empty and reverts as soon as either field is cleared.
     */
    private void updateNextButton() {
        String phoneNumber = phoneNumberEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(password)){
            nextButton.useThinkEnableBackground();
        }else {
            nextButton.useOrangeBackground();
        }
    }


    /**
     * Reason passed from the previous screen under the "reason" key. It stays null when the
     * fragment has no arguments, and it is sent to logOff as it is.
     */
    private String reason;

    @Override
    protected void initData() {
        super.initData();
        nextButton.useThinkEnableBackground();
        StyleHelper styleHelper = (StyleHelper) UiHelperFactory.create(getHostActivity(), 2);
        styleHelper.setStyle(getHostActivity(), 0);
        styleHelper.setFlag(getHostActivity(), false);
        Loader loader = (Loader) UiHelperFactory.create(getHostActivity(), 3);
        new AreaCodePicker(getChildFragmentManager(), areaCode);
        if (getHostActivity() instanceof CancellationReasonActivity){
            CancellationReasonActivity ac = (CancellationReasonActivity) getHostActivity();
            ac.setGradientBackground();
        }
        Bundle args = getArguments();
        if (args != null) {
            reason = args.getString("reason");
        }
        // Applies the rule in updateNextButton to the fields' current text, so the plain
        // background set above is replaced when both fields already hold text.
        updateNextButton();
    }

    @SuppressWarnings("unused")
    @OnClick({R.id.send_verification_code_view, R.id.next_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_verification_code_view:
                String mobilePhoneNumber = phoneNumberEditText.getText().toString();
                if (TextUtils.isEmpty(mobilePhoneNumber)) {
                    ToastUtil.show("手机号不能为空");
                    return;
                }

                // The countdown starts only when the server reports success, so a failed request
                // leaves the send view enabled for another try.
                registerSubscriber(ApiClient.getInstance().api.sendVerificationCode(mobilePhoneNumber), new ResponseCallback<EmptyStringResponse>() {
                    @Override
                    public Class<EmptyStringResponse> getResponseClass() {
                        return EmptyStringResponse.class;
                    }

                    @Override
                    public void onSuccess(EmptyStringResponse response) {
                        ToastUtil.show("验证码发送成功");
                        countDownTimer.start();
                    }

                    @Override
                    public void onError(Throwable e,RequestError error) {

                    }
                });
                break;
            case R.id.next_button:
                // Checks run in order (empty number, then empty code, then a pending request), and
                // each one returns before any network call.
                String phoneNumber = phoneNumberEditText.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtil.show("手机号不能为空");
                    return;
                }
                String password = passwordEditText.getText().toString();
                if (TextUtils.isEmpty(password)){
                    ToastUtil.show("验证码不能为空");
                    return;
                }
                // The tag marks a log-off request that is still pending
                if (passwordEditText.getTag() != null && (boolean) passwordEditText.getTag()) {
                    return;
                }
                // The tag is set before the call is registered, so a second tap while the request
                // is pending returns at the check above. Both callbacks reset the tag to false so
                // that next works again.
                showLoadingDialog(false, false);
                passwordEditText.setTag(true);
                registerSubscriber(ApiClient.getInstance().api.logOff(reason, password), new ResponseCallback<EmptyStringResponse>() {
                    @Override
                    public Class<EmptyStringResponse> getResponseClass() {
                        return EmptyStringResponse.class;
                    }

                    @Override
                    public void onSuccess(EmptyStringResponse response) {
                        ToastUtil.show("注销账号成功");
                        // The session is cleared before the tag and the loading dialog are reset,
                        // and nothing in this callback navigates away from the screen.
                        AccountManager.getInstance().logout();
                        passwordEditText.setTag(false);
                        hideLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e,RequestError error) {
                        ToastUtil.show("注销账号失败");
                        passwordEditText.setTag(false);
                        hideLoadingDialog();
                    }
                });
                break;
        }
    }


    /**
     * Runs for 60 seconds and ticks once per second. At 42,000 ms remaining, the view shows 42
     * followed by the retry suffix. The view is disabled on every tick, and on finish it is
     * enabled again with its original label.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            sendVerificationCodeView.setEnabled(false);
            sendVerificationCodeView.setText(millisUntilFinished / 1000 + "秒后重试");
        }

        @Override
        public void onFinish() {
            sendVerificationCodeView.setEnabled(true);
            sendVerificationCodeView.setText("发送验证码");
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so the timer no longer updates the send view after the fragment is
        // destroyed.
        countDownTimer.cancel();
    }

    /**
     * Both watchers re-run updateNextButton on every edit to either field.
     */
    @SuppressWarnings("unused")
    @OnTextChanged(R.id.phone_number_edit_text)
    void onPhoneChange(){
        updateNextButton();
    }


    @SuppressWarnings("unused")
    @OnTextChanged(R.id.password_edit_text)
    void onPwdChange(){
        updateNextButton();
    }
}
