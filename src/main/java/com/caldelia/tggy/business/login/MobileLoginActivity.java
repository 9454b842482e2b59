/*
 * Runs a phone-number login screen in one of two modes, chosen by the routed codeLogin flag. In
 * SMS code mode the second field takes a numeric code, and a send view starts a 60-second
 * countdown. In password mode that field is masked and can be switched to plain text. The send,
 * next and visibility-toggle clicks each build a join point and pass through static advice
 * methods, which run the real work only while the network is connected. Both sending a code and
 * logging in require the agreement check box, which the protocol dialog can tick before it retries
 * the send. A successful login saves the account, runs an update check, then routes to the main or
 * profile screen.
 */
package com.caldelia.tggy.business.login;

import com.business.router.ChatRequest;
import com.business.network.JsonUtil;
import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.stats.StatsAgent;
import com.business.stats.StatsParams;
import com.business.util.AppUtil;
import com.business.util.ClipboardUtil;
import com.business.util.Logger;
import com.business.util.MethodInvoker;
import com.business.util.ToastUtil;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.business.aop.annotation.SingleClick;
import com.business.aop.annotation.TryCatchHandler;
import com.business.aop.aspect.CommonAspect;
import com.business.aop.aspect.TryCatchAspect;
import com.business.event.EventHelper;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.dialog.CommonDialog;
import com.caldelia.tggy.activity.ui.activity.BaseActivity;
import com.caldelia.tggy.api.ApiClient;
import com.caldelia.tggy.business.dialog.CheckProtocolDialog;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.business.webview.WebViewFragment;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.net.response.account.LoginResponse;
import com.caldelia.tggy.net.response.common.CheckUpdateResponse;
import com.caldelia.tggy.view.widget.NextButton;
import com.caldelia.tggy.view.widget.TitleBar;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/yueniao/MobileLoginActivity")
public class MobileLoginActivity extends BaseActivity implements CheckProtocolDialog.ProtocolCallback {

    /**
     * Routed extra "name": true selects code login and false selects password login. The same flag
     * becomes the stats position value, "1" or "2", throughout the screen.
     */
    @Autowired(name = "name")
    boolean codeLogin = true;

    /**
     * Prefilled phone number from the route. initData reads its length to place the cursor, so the
     * route must supply a non-null value.
     */
    @Autowired(name = "data")
    String phoneNumber;

    /**
     * Initial agreement state, copied into the check box selection; every later agreement check
     * reads the check box, not this field.
     */
    @Autowired(name = "check")
    boolean agreeChecked = false;

    /**
     * True while the password field shows plain text; togglePasswordVisibility flips it after each
     * input type change.
     */
    private boolean passwordVisible = false;

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.phone_number_edit_text)
    EditText mPhoneNumberEditText;

    @BindView(R.id.password_edit_text)
    EditText mPasswordEditText;

    @BindView(R.id.next_button)
    NextButton mNextButton;

    @BindView(R.id.send_verification_code_view)
    TextView mSendVerificationCodeView;

    @BindView(R.id.agreement_view)
    TextView agreementView;

    @BindView(R.id.other_login)
    TextView other_login;

    @BindView(R.id.areaCode)
    TextView areaCode;

    @BindView(R.id.iv_password_status)
    ImageView pwdStatus;

    @BindView(R.id.checkbox)
    ImageView checkBox;

    @BindView(R.id.iv_type)
    ImageView ivType;

    @Override
    protected void initData() {
        super.initData();

        ivType.setImageResource(R.drawable.ic_login_mima_n);


        // Builds the agreement text as two clickable bracketed titles followed by trailing text,
        // each title getting its own AgreementSpan.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
        String urlText = "《用户协议》";
        int startIndex = spannableStringBuilder.length();
        spannableStringBuilder.append(urlText);
        spannableStringBuilder.setSpan(new AgreementSpan("https://www.app.example/user_agreement.html"),
                startIndex, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The underline covers only the title inside the brackets. For the six-character first
        // title at index 0, the link spans 0 to 6 and the underline spans 1 to 5.
        spannableStringBuilder.setSpan(new UnderlineSpan(), startIndex + 1, spannableStringBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append("");
        urlText = "《隐私政策》";
        int position = spannableStringBuilder.length();
        spannableStringBuilder.append(urlText);
        spannableStringBuilder.setSpan(new AgreementSpan("https://www.app.example/privacy.html"),
                position, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new UnderlineSpan(), position + 1, spannableStringBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append("并支持一键登录");
        agreementView.setText(spannableStringBuilder);
        // LinkMovementMethod is needed for the spans' onClick to receive taps at all.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        checkBox.setSelected(agreeChecked);

        // Password mode hides the send-code view, masks the input and shows the visibility toggle.
        // Code mode shows the send view, hides the toggle and restricts the field to numeric
        // input.
        if(!codeLogin) {
            mSendVerificationCodeView.setVisibility(View.GONE);
            passwordVisible = false;
            mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            pwdStatus.setVisibility(View.VISIBLE);
            mPasswordEditText.setHint("");
            other_login.setText("");
        }else {
            mSendVerificationCodeView.setVisibility(View.VISIBLE);
            pwdStatus.setVisibility(View.GONE);
            mPasswordEditText.setHint("");
            mPasswordEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            other_login.setText("");
        }

        mPhoneNumberEditText.setText(phoneNumber);
        // Puts the cursor after the prefilled number.
        mPhoneNumberEditText.setSelection(phoneNumber.length());

        titleBar.setLeftIcon(R.drawable.title_bar_back_black, v -> onBackClick(v));
        // The picker is built for its effect on the area code view; no reference to it is kept
        // here.
        new AreaCodePicker(getSupportFragmentManager(), (TextView) findViewById(R.id.areaCode));
    }

    @Override
    public StatsParams createCallback() {
        // Supplies the screen's stats parameters, tagging them with the current mode.
        return StatsParams
                .create()
                .put("position",codeLogin?"1":"2");
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Called when the user accepts in the protocol dialog. It ticks the box so
     * requestVerificationCode passes its agreement check, then repeats the send request that had
     * opened the dialog.
     */
    @Override
    public boolean onAgree() {
        checkBox.setSelected(true);
        sendVerificationCode();
        return true;
    }

    @Override
    public boolean onCancel() {
        return true;
    }

    @SingleClick
    @OnClick(R.id.forget_pwd)
    void changePwd() {
        // Builds a join point from the static part prepared in the static initializer and hands it
        // to the advice method, which decides whether the body runs.
        JoinPoint joinPoint = Factory.makeJP(changePwdJoinPoint, this, this);
        changePwd(this, joinPoint, CommonAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @SingleClick
    @OnClick(R.id.send_verification_code_view)
    void sendVerificationCode() {
        JoinPoint joinPoint = Factory.makeJP(sendCodeJoinPoint, this, this);
        sendVerificationCode(this, joinPoint, CommonAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @SingleClick
    @OnClick(R.id.next_button)
    void next() {
        JoinPoint joinPoint = Factory.makeJP(nextJoinPoint, this, this);
        next(this, joinPoint, CommonAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Sends the login request for the current mode, using the second field as either the SMS code
     * or the password.
     */
    private void login() {
        hideKeyboard();
        String phone = mPhoneNumberEditText.getText().toString();
        String password = mPasswordEditText.getText().toString();
        postEventWithCallback(codeLogin ? ApiClient.getInstance().api.loginByCode(phone, password)
                : ApiClient.getInstance().api.loginByPassword(phone, password),
                new ResponseCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse response) {
                AccountManager.getInstance().saveLogin(response);
                // The update check result is not used: success and error both lead to
                // handleLoginSuccess, so a failed check never blocks login.
                AccountManager.getInstance().checkUpdate(new ResponseCallback<CheckUpdateResponse>() {
                    @Override
                    public void onSuccess(CheckUpdateResponse updateResponse) {
                        handleLoginSuccess(response);
                    }

                    @Override
                    public void onError(Throwable t, RequestError error) {
                        handleLoginSuccess(response);
                    }

                    @Override
                    public Class<CheckUpdateResponse> getResponseClass() {
                        return CheckUpdateResponse.class;
                    }
                });
            }

            @Override
            public void onError(Throwable t, RequestError error) {
                // Error 10002 may carry a LoginResponse in its body. The dialog shows the error
                // message, and its confirm action logs into IM with the parsed token and profile
                // fields; it does nothing if the body was empty.
                if (error.code == 10002) {
                    LoginResponse reg = null;
                    if (!TextUtils.isEmpty(error.body)) {
                        reg = JsonUtil.fromJson(error.body, LoginResponse.class);
                    }
                   LoginResponse finalResp = reg;
                    CommonDialog.show2(getSupportFragmentManager(), new CommonDialog.ActionListener() {
                        @Override
                        public void next() {
                            if(finalResp != null){
                                AccountManager.getInstance().loginIm(MobileLoginActivity.this,
                                        finalResp.data.im_token,
                                        finalResp.data.nickname,
                                        finalResp.data.icon,
                                        finalResp.data.self_uid);
                            }
                        }

                        @Override
                        public void close() {

                        }
                    }, error.message, "", "", true);
                } else if (TextUtils.isEmpty(error.message)) {
                    ToastUtil.showToast(R.string.network_fail);
                }
            }

            @Override
            public Class<LoginResponse> getResponseClass() {
                return LoginResponse.class;
            }
        });
    }

    @Override
    public String getCacheKey() {
        return "2";
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the code or password whenever the screen leaves the foreground, so it must be
        // re-entered on return.
        mPasswordEditText.setText("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_login_fragment;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }


    @OnClick(R.id.checkbox)
    void checkBox(){
        // Flips the agreement state that the send and next paths check, and logs the click with
        // the mode.
        checkBox.setSelected(!checkBox.isSelected());
        StatsAgent.getInstance().track("1002", StatsParams.create().put("position",codeLogin?"1":"2"));
    }

    /**
     * Counts down 60 seconds in one-second ticks after a code is sent. Each tick disables the send
     * view and shows the whole seconds left; for example, 42 500 ms shows 42. onFinish re-enables
     * the view. VerificationCodeCallback starts the timer and onDestroy cancels it.
     */
    final CountDownTimer countDownTimer = new CountDownTimer(60_000, 1_000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mSendVerificationCodeView.setEnabled(false);
            mSendVerificationCodeView.setText(millisUntilFinished / 1000 + "");
        }

        @Override
        public void onFinish() {
            mSendVerificationCodeView.setEnabled(true);
            mSendVerificationCodeView.setText("");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps pending ticks from touching views after the activity is gone.
        countDownTimer.cancel();
    }

    @OnClick(R.id.other_login)
    void otherLogin() {
        // Switches mode by routing to the other login route. It passes the typed phone and the
        // agreement state so they carry over, and passwordLogin is the inverse of the current
        // mode.
        ChatRequest request;
        if (codeLogin) {
            request = new ChatRequest("/yueniao/PasswordLoginActivity");
        } else {
            request = new ChatRequest("/yueniao/MobileLoginActivity");
        }
        request.passwordLogin = ! codeLogin;
        request.phone = mPhoneNumberEditText.getText().toString();
        request.agreed = checkBox.isSelected();
        EventHelper.post(request);
    }

    private void handleLoginSuccess(@NonNull LoginResponse resp) {
        // Both code and status must be 0; otherwise the server's msg is toasted and the screen
        // stays open. The result of saveLogin picks the next screen: true goes to the main screen
        // and false to the profile sex screen.
        if (resp.code == 0 && resp.status == 0) {
            ToastUtil.showToast(R.string.login_success);
            boolean done = AccountManager.getInstance().saveLogin(resp);
            AccountManager.getInstance().minorModeOn = resp.data.minor_mode_on;
            if (done) {
                EventHelper.post(new ChatRequest("/yueniao/MainActivity"));
            }else {
                EventHelper.post(new ChatRequest("/yueniao/ProfileSexActivity"));
            }
            finish();
        } else {
            ToastUtil.showToast(resp.msg);
        }
    }

    @OnClick(R.id.content)
    void clickContent(){
        hideKeyboard();
    }

    private static void hideSoftInputAspect(MobileLoginActivity object, JoinPoint joinPoint) {
        // getCurrentFocus returns null when no view has focus, which makes this call throw;
        // hideKeyboardAround catches that throw.
        ClipboardUtil.getInputMethodManager().hideSoftInputFromWindow(object.getWindow().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);    }


    @TryCatchHandler
    private void hideKeyboard() {
        // Routes through TryCatchAspect so a failure to hide the keyboard is contained rather than
        // propagated to the click or login path.
        JoinPoint joinPoint = Factory.makeJP(hideKeyboardJoinPoint, this, this);
        hideKeyboardAround(this, joinPoint, TryCatchAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // TryCatchAspect advice: swallows the failure and runs the handler's afterMethod, if any
    private static Object hideKeyboardAround(MobileLoginActivity object, JoinPoint joinPoint, TryCatchAspect aspect,
            ProceedingJoinPoint proceedingJoinPoint) {
        Logger.d("BaseAspect", "TryCatchAspect");
        try {
            hideSoftInputAspect(object, proceedingJoinPoint);
            return null;
        } catch (Throwable e) {
            // On failure it reads the TryCatchHandler annotation from the join point's method
            // signature. If the annotation names an afterMethod, that method is invoked by name on
            // the activity, before the trace is printed and null returned.
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                if (method != null) {
                    TryCatchHandler annotation = method.getAnnotation(TryCatchHandler.class);
                    if (annotation != null) {
                        String afterMethod = annotation.afterMethod();
                        if (!TextUtils.isEmpty(afterMethod)) {
                            MethodInvoker.invoke(proceedingJoinPoint.getTarget(), afterMethod, null, null);
                        }
                    }
                }
            }
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Static join point parts filled by initJoinPoints in the static initializer, so they are set
     * before any instance passes them to Factory.makeJP.
     */
    private static JoinPoint.StaticPart hideKeyboardJoinPoint;
    private static JoinPoint.StaticPart sendCodeJoinPoint;
    private static JoinPoint.StaticPart nextJoinPoint;
    private static JoinPoint.StaticPart changePwdJoinPoint;


    // Join point metadata for the advised methods
    private static void initJoinPoints() {
        // Each static part records a method-execution signature with the method name, the
        // declaring class and a void return.
        Factory factory = new Factory("MobileLoginActivity.java", MobileLoginActivity.class);
        sendCodeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("0", "sendVerificationCode", "com.caldelia.tggy.business.login.MobileLoginActivity", "", "", "", "void"), 159);
        nextJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("0", "next", "com.caldelia.tggy.business.login.MobileLoginActivity", "", "", "", "void"), 210);
        changePwdJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("0", "changePwd", "com.caldelia.tggy.business.login.MobileLoginActivity", "", "", "", "void"), 245);
        hideKeyboardJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "hideKeyboard", "com.caldelia.tggy.business.login.MobileLoginActivity", "", "", "", "void"), 399);
    }

    static {
        initJoinPoints();
    }




    /**
     * Link span for the agreement titles. A click opens the span's URL in a web view fragment
     * hosted by the app's BaseActivity through FragmentNavigator. Drawing turns off URLSpan's own
     * underline and paints a fixed color, leaving the separate UnderlineSpan to underline only the
     * inner title.
     */
    private class AgreementSpan extends URLSpan {

        public AgreementSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
            Intent intent = WebViewFragment.createIntent(getURL());
            intent.setClass(MobileLoginActivity.this, com.caldelia.tggy.app.BaseActivity.class);
            FragmentNavigator.startActivity(MobileLoginActivity.this, intent);
        }

        @Override
        public void updateDrawState(@NonNull android.text.TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#FFFB5C0C"));
        }
    }


    /**
     * Tracks the click first, then checks agreement, phone and the second field in that order. It
     * stops with a toast at the first failure, and login runs only when all three pass.
     */
    private static void validateAndNext(MobileLoginActivity object, JoinPoint joinPoint) {
        StatsAgent.getInstance().track("1003", StatsParams.create().put("position",object.codeLogin?"1":"2"));
        if (!object.checkBox.isSelected()) {
            ToastUtil.showToast("请先阅读并同意《用户协议》和《隐私政策》");
            return;
        }
        if (object.mPhoneNumberEditText.getText().length() == 0) {
            ToastUtil.showToast("请输入手机号");
            return;
        }
        if (object.mPasswordEditText.getText().length() == 0) {
            if (object.codeLogin) {
                ToastUtil.showToast("");
            } else {
                ToastUtil.showToast("");
            }
            return;
        }
        object.login();
    }


    // CommonAspect advice around next()
    private static void next(MobileLoginActivity object, JoinPoint joinPoint, CommonAspect aspect,
            ProceedingJoinPoint proceedingJoinPoint) {
        // Only the network check applies here; without a connection the click does nothing and
        // shows no message.
        if (AppUtil.isNetworkConnected()) {
            validateAndNext(object, proceedingJoinPoint);
        }
    }

    // CommonAspect advice around changePwd()
    private static void changePwd(MobileLoginActivity object, JoinPoint joinPoint, CommonAspect aspect,
            ProceedingJoinPoint proceedingJoinPoint) {
        if (AppUtil.isNetworkConnected()) {
            // The forget_pwd click lands here and toggles password visibility when the network is
            // connected.
            togglePasswordVisibility(object, proceedingJoinPoint);
        }
    }

    private static void togglePasswordVisibility(MobileLoginActivity object, JoinPoint joinPoint) {
        // Switches between masked and visible text and swaps the eye icon to match. It then moves
        // the cursor to the end of the text after the input type change.
        if(object.passwordVisible){
            object.mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            object.pwdStatus.setImageResource(R.drawable.ic_password_unlook);
        }else{
            object.mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            object.pwdStatus.setImageResource(R.drawable.ic_password_look);
        }
        object.passwordVisible = ! object.passwordVisible;
        object.mPasswordEditText.setSelection(object.mPasswordEditText.getText().length());
    }


    // CommonAspect advice around sendVerificationCode()
    private static void sendVerificationCode(MobileLoginActivity object, JoinPoint joinPoint, CommonAspect aspect,
            ProceedingJoinPoint proceedingJoinPoint) {
        if (AppUtil.isNetworkConnected()) {
            requestVerificationCode(object, proceedingJoinPoint);
        }
    }


    private static void requestVerificationCode(MobileLoginActivity object, JoinPoint joinPoint) {
            // Without agreement it shows the protocol dialog instead; accepting that dialog calls
            // onAgree, which ticks the box and re-enters sendVerificationCode. Only an empty phone
            // field is rejected here; the number's format is not checked.
            StatsAgent.getInstance().track("1004");
            if(!object.checkBox.isSelected()){
                CheckProtocolDialog.show(object.getSupportFragmentManager());
                return;
            }

            if (object.mPhoneNumberEditText.getText().length() > 0) {
                String phoneNumber = object.mPhoneNumberEditText.getText().toString();
                object.postEventWithCallback(ApiClient.getInstance().api.sendSmsCode(phoneNumber),
                        new VerificationCodeCallback(object));
            } else {
                ToastUtil.showToast("请输入正确的账号");
            }
    }
}
