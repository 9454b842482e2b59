/*
 * Screen that sends a verification code to a phone number, then checks the entered code with the
 * server before moving on to the youth-mode password screen. Initialisation styles the system
 * bars, wires the title bar's back icon and an area-code picker, and sets the next button's
 * starting look. A successful send starts a 60-second countdown on the send view, and the
 * fragment's destruction cancels it. Text changes in either input re-run the same emptiness check
 * that styles the next button, and the click handler repeats that check with toasts before sending
 * any request.
 */
package com.caldelia.tggy.activity.ui.fragment.youngmodel;

import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.util.ToastUtil;
import com.business.ui.bar.SystemBars;
import com.business.ui.bar.NavigationBarStyle;
import com.business.ui.bar.StatusBarStyle;

import android.graphics.Color;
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
import com.caldelia.tggy.activity.ui.fragment.BaseFragment;
import com.caldelia.tggy.business.login.AreaCodePicker;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.view.widget.NextButton;
import com.caldelia.tggy.view.widget.TitleBar;

public class YoungModelCodeFragment extends BaseFragment {


    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.next_button)
    NextButton nextButton;

    @BindView(R.id.phone_number_edit_text)
    EditText phoneNumberEditText;

    @BindView(R.id.password_edit_text)
    EditText passwordEditText;

    @BindView(R.id.areaCode)
    TextView areaCode;
    @BindView(R.id.send_verification_code_view)
    TextView sendVerificationCodeView;



    /**
     * Counts down 60 seconds in 1-second ticks. While it runs, the send view is disabled and shows
     * whole seconds left (59000 ms left shows 59). When it ends, the view is enabled again and its
     * text is cleared.
     */
    private final CountDownTimer codeCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            sendVerificationCodeView.setEnabled(false);
            sendVerificationCodeView.setText((millisUntilFinished / 1000) + "");
        }

        @Override
        public void onFinish() {
            sendVerificationCodeView.setEnabled(true);
            sendVerificationCodeView.setText("");
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_young_model_phone;
    }

    @Override
    protected void initData() {
        super.initData();

        StatusBarStyle statusBarStyle = (StatusBarStyle) SystemBars.obtain(getHostActivity(), 2);
        statusBarStyle.setStatusBarColor(getHostActivity(), Color.TRANSPARENT);
        statusBarStyle.setStatusBarDarkTheme(getHostActivity(), true);
        ((NavigationBarStyle) SystemBars.obtain(getHostActivity(), 3)).setNavigationBarDarkTheme(getHostActivity(), true);
        titleBar.setCenterText("");
        titleBar.setLeftIcon(R.drawable.title_bar_back_black, v -> getHostActivity().onBackPressed());



        // No reference to the picker is kept; it is only given the child fragment manager and the
        // area-code view.
        new AreaCodePicker(getChildFragmentManager(), areaCode);

        // No text-change callback has fired when the screen first shows, so the next button's
        // background is set here from the current inputs.
        updateButtonState();
    }

    /**
     * One handler serves both bound views and dispatches on view id; the binding class debounces
     * clicks before they reach it.
     */
    @OnClick({R.id.next_button, R.id.send_verification_code_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_button: {
                // Both fields must be non-empty before the request, and each empty one gets its
                // own toast and ends the click. Only the code is sent; the phone number only has
                // to be present.
                String phoneStr = phoneNumberEditText.getText().toString();
                if (TextUtils.isEmpty(phoneStr)) {
                    ToastUtil.show("手机号不能为空");
                    return;
                }
                String codeStr = passwordEditText.getText().toString();
                if (TextUtils.isEmpty(codeStr)) {
                    ToastUtil.show("验证码不能为空");
                    return;
                }
                // On success the flow opens the password screen with open=true and an empty title,
                // which puts that screen in set-password mode.
                registerSubscriber(
                        ApiClient.getInstance().accountApi.firstInCheck(codeStr)
                        , new ResponseCallback<EmptyStringResponse>() {
                            @Override
                            public Class<EmptyStringResponse> getResponseClass() {
                                return EmptyStringResponse.class;
                            }

                            @Override
                            public void onSuccess(EmptyStringResponse response) {
                                if(AccountManager.getInstance().parentModel == -1){
                                    FragmentNavigator.startWithIntent(YoungModelCodeFragment.this, YoungModelPwdFragment.createIntent(true,""));
                                } else{
                                    FragmentNavigator.startWithIntent(YoungModelCodeFragment.this, YoungModelPwdFragment.createIntent(true,""));
                                }
                            }
                            @Override
                            public void onFailure(Throwable e, RequestError requestError) {
                                // The error's target text is shown as the toast on failure.
                                ToastUtil.show(requestError.target);
                            }

                        });
                break;
            }
            case R.id.send_verification_code_view: {
                // Requesting a code needs only a non-empty phone number.
                String phoneStr = phoneNumberEditText.getText().toString();
                if (TextUtils.isEmpty(phoneStr)) {
                    ToastUtil.show("手机号不能为空");
                    return;
                }
                registerSubscriber(ApiClient.getInstance().accountApi.getResetCode(phoneStr)
                        , new ResponseCallback<EmptyStringResponse>() {
                            @Override
                            public Class<EmptyStringResponse> getResponseClass() {
                                return EmptyStringResponse.class;
                            }

                            @Override
                            public void onSuccess(EmptyStringResponse response) {
                                ToastUtil.show("验证码发送成功");
                                // The countdown starts only after a successful send, so a failed
                                // send leaves the view enabled for another try; failures show no
                                // message.
                                codeCountDownTimer.start();
                            }

                            @Override
                            public void onFailure(Throwable e, RequestError requestError) {
                            }
                        });

            }
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, which would otherwise keep writing to the send view
        // after the fragment is destroyed.
        codeCountDownTimer.cancel();
    }

    @OnTextChanged(R.id.phone_number_edit_text)
    void onPhoneChange() {
        updateButtonState();
    }

    @OnTextChanged(R.id.password_edit_text)
    void onPwdChange() {
        updateButtonState();
    }

    /**
     * Styles only the next button's inner text view: both inputs non-empty gives one background,
     * any empty input gives the other. onClick does its own emptiness checks, so this affects
     * appearance only.
     */
    private void updateButtonState() {
        String phoneNumber = phoneNumberEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        if (!TextUtils.isEmpty(phoneNumber)
                && !TextUtils.isEmpty(password)) {
            nextButton.text_view.setBackgroundResource(R.drawable.button_ff8800);
        } else {
            nextButton.text_view.setBackgroundResource(R.drawable.button_fffc889);
        }
    }
}
