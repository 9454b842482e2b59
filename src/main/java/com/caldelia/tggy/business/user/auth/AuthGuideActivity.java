/*
 * Guides the user into face verification. The ok button sends getConfirmRealityPermission, and
 * RealityCheckCallback may open FaceMainActivity for a result. onActivityResult reads the boolean
 * "result" extra. On success it updates AccountManager and the "need_confirm" preference, shows a
 * SpecialCommonDialogFragment and posts AuthEvent(1). On failure it shows a different dialog and
 * posts AuthEvent(0). Closing either dialog returns through shouldDismissOnOk or
 * shouldDismissOnCancel, which route by the dialog's flag in handleFaceResult.
 */
package com.caldelia.tggy.business.user.auth;

import com.business.network.RequestHelper;
import com.business.router.ChatRequest;
import com.business.stats.StatsAgent;
import com.business.stats.StatsParams;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.business.aop.annotation.SingleClick;
import com.business.router.RouterHelper;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.activity.BaseActivity;
import com.caldelia.tggy.api.ApiClient;
import com.caldelia.tggy.business.myimages.MyImagesFragment;
import com.caldelia.tggy.business.dialog.SpecialCommonDialogFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.storage.PreferenceHelper;
import com.caldelia.tggy.view.widget.NextButton;
import com.caldelia.tggy.view.widget.TitleBar;

@Route(path = "/yueniao/AuthGuideActivity")
public final class AuthGuideActivity extends BaseActivity implements SpecialCommonDialogFragment.DismissCallback {
    /**
     * Must stay equal to the literal 1000 that RealityCheckCallback passes to navigateForResult,
     * because onActivityResult matches results against this constant.
     */
    private static final int REQUEST_FACE_AUTH = 1000;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.ok_gradient_button)
    NextButton okGradientButton;
    @BindView(R.id.guize3)
    TextView guize3;

    private boolean faceAuthPassed;

    @Override
    public String getCacheKey() {
        return "40";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.auth_guide_fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        titleBar.center_text_view.setText("");
        titleBar.setLeftIcon(R.drawable.title_bar_back_black, v -> onBackClick(v));

        // The first span covers the whole initial text. start2 is captured before the append, so
        // the second color covers only the bracketed text added after it.
        SpannableStringBuilder builder = new SpannableStringBuilder("认证成功后，头像旁边会带有");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#828282"));
        builder.setSpan(foregroundColorSpan, 0, builder.length(), 0);

        int start2 = builder.length();
        builder.append("【人脸认证的标识】");
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#FFFB5C0C"));
        builder.setSpan(foregroundColorSpan2, start2, builder.length(), 0);

        guize3.setText(builder);

        com.baidu.common.utils.a3sG5.aixeD(getApplication(), "YOUR_FACE_LICENSE_ID");
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public boolean shouldDismissOnCancel(@NonNull String flag) {
        handleFaceResult(flag);
        return true;
    }

    @Override
    public boolean shouldDismissOnOk(@NonNull final String flag) {
        handleFaceResult(flag);
        return true;
    }

    private void handleFaceResult(@NonNull String flag) {
        // "rnrz_sucess" is the flag given to the success dialog in onActivityResult, so closing
        // that dialog logs event 10003 with position 1 and leaves this screen.
        if (TextUtils.equals(flag, "rnrz_sucess")) {
            StatsAgent.getInstance().onEvent("10003", StatsParams.create()
                    .put("position", "1"));
            finish();

        } else if (TextUtils.equals(flag, "")) {
            StatsAgent.getInstance().onEvent("10003", StatsParams.create()
                    .put("position", "0"));
            RouterHelper.navigateForResult(this, new ChatRequest("/yueniao/FaceMainActivity"), REQUEST_FACE_AUTH);

        } else if (TextUtils.equals(flag, "")) {
            FragmentNavigator.startFromActivity(this, MyImagesFragment.createIntent(0));
        }
    }

    @OnClick(R.id.ok_gradient_button)
    @SingleClick
    void ok_gradient_button() {
        // The response is handled by RealityCheckCallback, which holds this activity and can
        // finish it or launch verification.
        RequestHelper.execute(ApiClient.getInstance().userApi.getConfirmRealityPermission(),
                new RealityCheckCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with other codes, non-OK results and a null data intent are all ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_FACE_AUTH) {
            if (data != null) {
                // A missing extra reads as false, which takes the failure branch.
                boolean result = data.getBooleanExtra("result", false);
                faceAuthPassed = result;
                if (result) {
                    // Both the in-memory AccountManager flags and the persisted "need_confirm"
                    // value are updated, so later reads of either source see the confirmed state.
                    AccountManager.getInstance().needConfirm = false;
                    AccountManager.getInstance().realityConfirmed = true;
                    PreferenceHelper.getInstance()
                            .put("need_confirm", Boolean.FALSE);
                    SpannableStringBuilder builder = new SpannableStringBuilder("恭喜你，通过了人脸识别认证，快去撩一下小哥哥们吧～");
                    SpecialCommonDialogFragment.Builder.create("rnrz_sucess", builder)
                            .setOk("")
                            .show(getSupportFragmentManager(), this);
                    // The event is posted right after the success dialog is shown, without waiting
                    // for it to close.
                    postTypedEvent(new AuthEvent(1));
                } else {
                    SpannableStringBuilder builder = new SpannableStringBuilder("");
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(""));
                    builder.setSpan(colorSpan, 0, builder.length(), 0);
                    int end = builder.length();
                    ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor(""));
                    builder.append("");
                    builder.setSpan(colorSpan2, end, builder.length(), 0);
                    int end1 = builder.length();
                    builder.append("，若你确认自身满足认证条件，可在光线良好且面部未遮挡的情况下重新认证");
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("")), end1, builder.length(), 0);

                    SpecialCommonDialogFragment.Builder.create("", builder)
                            .setOk("")
                            .show(getSupportFragmentManager(), this);
                    // Failure posts AuthEvent(0), the counterpart of AuthEvent(1) on success.
                    postTypedEvent(new AuthEvent(0));
                }
            }
        }
    }
}
