/*
 * Runs the launch screen and routes the user either to the main screen or into a login flow. When
 * the view is created it reports a first install once, then normalLaunch goes to MainActivity if
 * stored login info exists and an update check succeeds; otherwise selectLogin takes over.
 * selectLogin uses JVerification one-tap login when VerifyManager reports it enabled, or else
 * waits up to 5000 ms for a VerifyInitEvent before falling back to the mobile login screen. Every
 * screen change is a ChatRequest route posted through Messenger, and the privacy dialog callbacks
 * resume the same normalLaunch path.
 */
package com.caldelia.tggy.business.launch;

import com.business.app.AppContextHolder;
import com.business.util.AppUtil;
import com.business.util.DensityUtil;
import com.business.util.Logger;
import com.business.util.ToastUtil;
import com.business.event.BaseEvent;
import com.business.network.JsonUtil;
import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.stats.EventReporter;
import com.business.stats.StatsAgent;
import com.business.router.ChatRequest;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jpush.android.api.JPushInterface;

import com.business.aop.annotation.TryCatchHandler;
import com.business.base.RootFragment;
import com.business.event.Messenger;
import com.business.app.VerifyInitEvent;
import com.business.app.VerifyManager;
import com.caldelia.tggy.R;
import com.caldelia.tggy.SgAppApplication;
import com.caldelia.tggy.activity.dialog.CommonAlertDialog;
import com.caldelia.tggy.activity.dialog.CommonDialog;
import com.caldelia.tggy.business.dialog.PrivateDialogFragment;
import com.caldelia.tggy.business.dialog.PrivateTipDialogFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.storage.PreferenceHelper;
import com.caldelia.tggy.api.ApiClient;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.account.LoginResponse;
import com.caldelia.tggy.net.response.common.CheckUpdateResponse;

import java.util.HashMap;

public final class LaunchFragment extends RootFragment implements PrivateDialogFragment.PrivateDialogListener,
        PrivateTipDialogFragment.PrivateTipListener {

    /**
     * The what-value of the single delayed message that selectLogin schedules; onMessageReceived
     * consumes it, and handleMainEvent uses its presence to tell whether a wait is still open.
     */
    private static final int MSG_LOGIN_TIMEOUT = 1;

    // The first-start guide, bound by LaunchFragment_ViewBinding.
    android.widget.FrameLayout flGuide;
    androidx.viewpager.widget.ViewPager vpGuide;
    android.widget.LinearLayout rgGuide;
    ImageView ivL1;
    ImageView ivL2;
    com.caldelia.tggy.view.widget.NextButton appStart;

    /** The guide's start button: the guide goes away and the launch screen stays. */
    void startApp() {
        // Only these four views are hidden; ivL1 and ivL2 keep whatever visibility they had.
        flGuide.setVisibility(View.GONE);
        vpGuide.setVisibility(View.GONE);
        rgGuide.setVisibility(View.GONE);
        appStart.setVisibility(View.GONE);
    }

    /**
     * Success requires both code and status to be 0. The boolean from saveLogin then picks the
     * route: true goes to MainActivity, false goes to ProfileSexActivity. Any other code or status
     * only shows the server message, with no navigation.
     */
    private void handleLoginResponse(@NonNull LoginResponse loginResponse) {
        if (loginResponse.code == 0 && loginResponse.status == 0) {

            ToastUtil.showRes(R.string.login_success);
            Boolean saved = AccountManager.getInstance().saveLogin(loginResponse);
            if (saved) {
                Messenger.post(new ChatRequest("/yueniao/MainActivity"));

            } else {
                Messenger.post(new ChatRequest("/yueniao/ProfileSexActivity"));
            }

        } else {
            ToastUtil.show(loginResponse.msg);
        }
    }

    private void reportAppInstalled() {
        // The flag is written before the request is sent, and neither callback touches it, so the
        // install report happens on the first launch only, whatever the server answers.
        if (!PreferenceHelper.getInstance().getBoolean("is_app_installed", false)) {
            StatsAgent.getInstance().reportInstall();
            PreferenceHelper.getInstance().putBoolean("is_app_installed", true);
            registerSubscriber(ApiClient.getInstance().commonApi.reportInstall(),
                    new ResponseCallback<EmptyStringResponse>() {
                        @Override
                        public Class<EmptyStringResponse> getResponseClass() {
                            return EmptyStringResponse.class;
                        }

                        // The reply body is not used; the callbacks exist only because
                        // ResponseCallback requires them.
                        @Override
                        public void onSuccess(EmptyStringResponse response) {

                        }

                        @Override
                        public void onFailure(Throwable e, RequestError requestError) {

                        }
                    });
        }


        // Only for a logged-in user is the bindPushId request built with this device's JPush
        // registration id.
        if (AccountManager.getInstance().isLogin()) {
            unregisterSubscriber(ApiClient.getInstance().accountApi
                    .bindPushId(JPushInterface.getRegistrationID(AppContextHolder.getContext())));
        }

    }

    /**
     * With isWait true and one-tap unavailable, it schedules a retry instead of leaving at once.
     * The retry comes from the timeout or from VerifyInitEvent, and it always re-enters with
     * isWait false, so the second pass either uses one-tap or opens mobile login.
     */
    private void selectLogin(boolean isWait) {
        boolean verifyEnable = VerifyManager.getInstance().checkVerifyEnable(AppContextHolder.getContext());
        Logger.d("RootFragment", "selectLogin:" + verifyEnable);
        if (verifyEnable) {
            loginAuth();
        } else {
            Logger.d("RootFragment", "selectLogin: isWait：" + isWait);
            if (isWait) {
                // Removing before sending keeps at most one pending timeout, so a repeated call
                // restarts the 5000 ms window instead of stacking two retries.
                removeMessage(MSG_LOGIN_TIMEOUT);
                sendDelayedMessage(MSG_LOGIN_TIMEOUT, 5000);
            } else {
                goMobileLogin(true);
            }

        }

    }

    /**
     * Package-private so MobileLoginClickListener can call it. Callers other than
     * MobileLoginClickListener pass true, which also closes the one-tap auth page; the custom
     * button on that page passes false. The host activity is finished in every case.
     */
    final void goMobileLogin(boolean isLogOutAuth) {
        Logger.d("RootFragment", "goMobileLogin");
        ChatRequest chatRequest = new ChatRequest("/yueniao/MobileLoginActivity");
        chatRequest.toLogin = Boolean.TRUE;
        chatRequest.data = "";
        Messenger.post(chatRequest);
        if (isLogOutAuth) {
            VerifyManager.getInstance().dismissLoginAuth();
        }

        finishActivity();


    }

    /**
     * Routes to mobile login like goMobileLogin(true). The difference is that it clears every
     * activity through the application object, where goMobileLogin finishes only the host
     * activity; it is used after a failed or rejected one-tap login.
     */
    private void exitLoginAndClear() {
        ChatRequest chatRequest = new ChatRequest("/yueniao/MobileLoginActivity");
        chatRequest.toLogin = Boolean.TRUE;
        chatRequest.data = "";
        Messenger.post(chatRequest);
        VerifyManager.getInstance().dismissLoginAuth();
        SgAppApplication.sInstance.clearAllActivity();
    }


    private void applyAuthUiConfig() {
        // buildAuthUiConfig returns null when no host activity is attached, in which case the SDK
        // keeps whatever UI it had.
        JVerifyUIConfig config = buildAuthUiConfig();
        if (config != null) {
            JVerificationInterface.setCustomUIWithConfig(config);
        }
    }


    @TryCatchHandler
    private void loginAuth() {
        // With no host activity the auth page cannot be shown, so the user goes straight to mobile
        // login.
        if (getHostActivity() == null) {
            goMobileLogin(true);
        } else {
            Logger.d("RootFragment", "loginAuth:" + VerifyManager.getInstance().checkVerifyEnable(AppContextHolder.getContext()));
            applyAuthUiConfig();
            // The result callback receives the SDK code and, on success, a token. The
            // AuthPageEventListener passed after it receives page events while the auth page is
            // open.
            JVerificationInterface.loginAuth(getHostActivity(), false, (code, token, operator, json) -> {

                Logger.d("RootFragment", String.valueOf(code));
                HashMap<String, Object> params = new HashMap<>();
                String statCode = String.valueOf(code);
                params.put("code", statCode);

                // 6000: one-tap login token received, 6002: user cancelled
                if (code == 6000) {
                    params.put("type", "success");
                    EventReporter.onEvent("newOnLogin", params);

                    // The carrier token is exchanged with the server for a LoginResponse; the
                    // session is only stored in onSuccess.
                    registerSubscriber(ApiClient.getInstance().accountApi.loginByToken(token), new ResponseCallback<LoginResponse>() {
                        @Override
                        public void onFailure(Throwable e, RequestError requestError) {
                            Activity lastActivity = SgAppApplication.sInstance.getLastActivity();
                            // Only error code 10002, while the last activity is still alive, shows
                            // a dialog; every other failure returns to mobile login at once.
                            if (requestError.code == 10002 && lastActivity != null && !lastActivity.isFinishing()) {
                                // requestError.data may carry a JSON LoginResponse. When it is
                                // empty the value stays null, so next() only clears activities and
                                // skips reactivation.
                                final LoginResponse loginResponse = !TextUtils.isEmpty(requestError.data) ? JsonUtil.fromJson(requestError.data, LoginResponse.class) : null;

                                CommonAlertDialog.show(lastActivity, new CommonDialog.ActionListener() {

                                    @Override
                                    public void close() {
                                        exitLoginAndClear();
                                    }

                                    @Override
                                    public void next() {
                                        exitLoginAndClear();
                                        if (loginResponse != null) {
                                            // Reactivation uses the IM token, nickname, icon and
                                            // uid taken from the rejected login's payload.
                                            AccountManager.getInstance().reactivateAccount(lastActivity, loginResponse.data.im_token, loginResponse.data.nickname,
                                                    loginResponse.data.icon, loginResponse.data.self_uid);
                                        }
                                    }
                                }, requestError.message, "", "", true);
                            } else {
                                exitLoginAndClear();
                            }

                        }

                        @Override
                        public Class<LoginResponse> getResponseClass() {
                            return LoginResponse.class;
                        }

                        @Override
                        public void onSuccess(LoginResponse loginResponse) {
                            // saveLogin runs here right away and again inside handleLoginResponse
                            // once the update check returns.
                            AccountManager.getInstance().saveLogin(loginResponse);


                            // Both outcomes of the update check do the same work, so navigation
                            // and the auth page dismissal only wait for the check to finish, never
                            // for it to succeed.
                            AccountManager.getInstance().checkUpdate(new ResponseCallback<CheckUpdateResponse>() {
                                @Override
                                public Class<CheckUpdateResponse> getResponseClass() {
                                    return CheckUpdateResponse.class;
                                }

                                @Override
                                public void onSuccess(CheckUpdateResponse checkUpdateResponse) {
                                    handleLoginResponse(loginResponse);
                                    VerifyManager.getInstance().dismissLoginAuth();
                                }

                                @Override
                                public void onFailure(Throwable e, RequestError requestError) {
                                    handleLoginResponse(loginResponse);
                                    VerifyManager.getInstance().dismissLoginAuth();
                                }
                            });

                        }
                    });


                } else if (code == 6002) {
                    // A user cancel closes the auth page and the launch activity without opening
                    // any other login screen.
                    VerifyManager.getInstance().dismissLoginAuth();
                    finishActivity();
                } else {

                    Logger.d("RootFragment", "error code :" + code);

                    // Any code other than 6000 or 6002 is reported under the same event name as
                    // success, told apart by the type value and the raw code in params.
                    params.put("type", "error");
                    EventReporter.onEvent("newOnLogin", params);

                    //登录失败
                    exitLoginAndClear();

                }
            }, new AuthPageEventListener() {
                @Override
                public void onEvent(int code, String message) {
                    Logger.d("RootFragment", "[onEvent]. [" + code + "]message=" + message);
                    // Page event 2 finishes the activity behind the auth page and reports login
                    // step "1"; event 8 only reports event "1001".
                    if (code == 2) {
                        finishActivity();
                        StatsAgent.getInstance().reportLoginStep("1");
                    } else if (code == 8) {
                        StatsAgent.getInstance().reportLoginEvent("1001");
                    }
                }
            });
        }

    }

    /**
     * Builds the one-tap page layout. Alongside the SDK's own number field and login button, it
     * adds a custom 310×50 dp "other login" text view, horizontally centred and 455 dp from the
     * top, whose click goes to MobileLoginClickListener. It also supplies a back arrow, 15 dp from
     * the top-left corner, for the privacy page's navigation bar.
     */
    private JVerifyUIConfig buildAuthUiConfig() {
        if (getHostActivity() == null) {
            return null;
        }

        TextView v1 = new TextView(getHostActivity());
        v1.setTextColor(AppUtil.getColor(R.color.color_30302F));
        v1.setTextSize(17);
        v1.setTypeface(Typeface.DEFAULT_BOLD);
        v1.setText(R.string.other_login);
        v1.setBackgroundResource(R.drawable.other_login_bg);
        v1.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dp2px(310), DensityUtil.dp2px(50));
        // The TextView is positioned by RelativeLayout rules, so its top margin counts from the
        // top edge of the auth page.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params.topMargin = DensityUtil.dp2px(455);
        v1.setLayoutParams(params);

        ImageView mBack = new ImageView(getHostActivity());
        mBack.setImageResource(R.drawable.title_bar_back_black);
        RelativeLayout.LayoutParams mBackParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBackParams.topMargin = mBackParams.leftMargin = DensityUtil.dp2px(15);
        mBack.setLayoutParams(mBackParams);


        // The logo, login button and background images are given by drawable resource names, not
        // by resource ids.
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();
        builder.setNavHidden(true)
                .setNavTransparent(true)
                .setStatusBarTransparent(true)
                .setLogoHidden(false)
                .setLogoImgPath("ic_login_phone_n_login")
                .setLogoHeight(90)
                .setLogoWidth(60)
                .setLogoOffsetY(103)
                .setNumberColor(0xFF5C0C01)
                .setNumberSize(33)
                .setNumberFieldHeight(46)
                .setNumberTextBold(true)
                .setNumFieldOffsetY(242)
                .setSloganTextColor(0xFF633925)
                .setSloganTextSize(16)
                .setSloganOffsetY(293)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(0xFFFFFFFF)
                .setLogBtnTextSize(17)
                .setLogBtnHeight(50)
                .setLogBtnImgPath("btn_login_btn_n")
                .setLogBtnOffsetY(369)
                .setAppPrivacyOne("《用户协议》", "https://www.launchsite.example/user_agreement.html")
                .setAppPrivacyTwo("", "https://www.launchsite.example/privacy.html")
                .setPrivacyOffsetX(30)
                .setPrivacyWithBookTitleMark(true)
                .setAppPrivacyColor(AppUtil.getColor(R.color.color_9E9E9E), AppUtil.getColor(R.color.color_61605F))
                .setPrivacyTextSize(11)
                .setPrivacyTopOffsetY(541)
                .setPrivacyNavColor(AppUtil.getColor(R.color.color_FFFFFF))
                .setPrivacyNavTitleTextColor(AppUtil.getColor(R.color.color_000000))
                .setPrivacyNavReturnBtn(mBack)
                .setPrivacyNavTitleTextBold(true)
                .setPrivacyStatusBarDarkMode(true)
                .setPrivacyState(false)
                .setCheckedImgPath("")
                .setUncheckedImgPath("")
                .setPrivacyCheckboxSize(15)
                .addCustomView(v1, false, new MobileLoginClickListener(this))
                .setAuthBGImgPath("login_bg")
                .enableHintToast(true, null)
                .build();
        return builder.build();
    }


    @Override
    public void onMessageReceived(Message msg) {
        // When the 5000 ms wait expires, selectLogin(false) tries one-tap once more and otherwise
        // opens mobile login.
        if (msg.what == MSG_LOGIN_TIMEOUT) {
            selectLogin(false);
        }
    }

    /**
     * A returning user (stored login info and EventReporter not restricted) goes to MainActivity
     * only after the update check succeeds. The optional "data" serializable from the bundle is
     * forwarded with that route. A failed check, or a user without login info, ends in
     * selectLogin(true).
     */
    public void normalLaunch(Bundle data) {
        Logger.mark("normalLaunch");
        if (AccountManager.getInstance().hasLoginInfo() && !EventReporter.isRestricted()) {
            AccountManager.getInstance().checkUpdate(new ResponseCallback<CheckUpdateResponse>() {
                @Override
                public Class<CheckUpdateResponse> getResponseClass() {
                    return CheckUpdateResponse.class;
                }

                @Override
                public void onSuccess(CheckUpdateResponse checkUpdateResponse) {
                    ChatRequest chatRequest = new ChatRequest("/yueniao/MainActivity");
                    //界面跳转对应数据解析
                    if (data != null && data.containsKey("data")) {
                        chatRequest.data = data.getSerializable("data");
                    }
                    Messenger.post(chatRequest);
                    finishActivity();

                }

                @Override
                public void onFailure(Throwable e, RequestError requestError) {
                    // Any exception from dismissing the auth page is printed and swallowed, so the
                    // login fallback still runs.
                    try {
                        JVerificationInterface.dismissLoginAuthActivity();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    selectLogin(true);
                }
            });
            // syncAccount starts right after the update check is sent, without waiting for its
            // result.
            AccountManager.getInstance().syncAccount();
        } else {
            try {
                JVerificationInterface.dismissLoginAuthActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
            selectLogin(true);
        }

    }

    @Override
    public void handleMainEvent(BaseEvent locationCallback) {
        // A VerifyInitEvent matters only while a timeout is still pending, that is, while
        // selectLogin(true) is waiting. The event cancels the wait and retries at once; after the
        // timeout has fired, the event is ignored.
        if (locationCallback instanceof VerifyInitEvent) {
            if (hasMessage(MSG_LOGIN_TIMEOUT)) {
                Logger.d("RootFragment", "mainEvent");
                removeMessage(MSG_LOGIN_TIMEOUT);
                selectLogin(false);
            }
        }
    }

    @Override
    public boolean onConfirm2() {
        // Accepting the privacy terms clears the show-privacy flag before the launch flow resumes
        // with the fragment's arguments.
        AccountManager.getInstance().setShowPrivacy(false);
        normalLaunch(getArguments());
        return true;
    }

    @Override
    public boolean onConfirm() {
        // Reopens the privacy dialog; returning true reports the callback as handled.
        PrivateDialogFragment.show(getChildFragmentManager());
        return true;
    }

    @Override
    public boolean onCancel() {
        // Shows the privacy tip dialog rather than leaving the screen.
        PrivateTipDialogFragment.show(getChildFragmentManager());
        return true;
    }

    @Override
    public  void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public  void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The install report is sent before the launch flow starts, and both run each time the
        // view is created.
        reportAppInstalled();
        normalLaunch(getArguments());


    }




    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch;
    }

}
