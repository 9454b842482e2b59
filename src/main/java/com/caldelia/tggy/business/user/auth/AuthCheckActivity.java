/*
 * Slide-captcha screen opened with a CheckUserResponse that supplies the prompt text and both
 * captcha images. When the user finishes a slide, the offset is posted to the captcha API. A
 * result of 1 marks success and closes the screen; any other result marks failure along with the
 * returned remaining time. Back presses are ignored, so within this class only a passing result
 * finishes the screen.
 */
package com.caldelia.tggy.business.user.auth;

import com.business.network.RequestHelper;
import com.business.network.ResponseCallback;
import com.business.stats.EventParams;
import com.business.stats.EventTracker;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.caldelia.tggy.R;
import com.caldelia.tggy.api.ApiManager;
import com.caldelia.tggy.activity.ui.activity.BaseActivity;
import com.caldelia.tggy.net.response.common.CheckUserResultResponse;
import com.caldelia.tggy.net.response.homepage.CheckUserResponse;
import com.caldelia.tggy.view.captcha.CustomCaptcha;
import com.caldelia.tggy.view.widget.TitleBar;
import com.business.network.RequestError;

@Route(path = "/yueniao/AuthCheckActivity")
public final class AuthCheckActivity extends BaseActivity {
    /**
     * Filled from the "data" intent extra by the ARouter injector. initView dereferences it and
     * its nested data without null checks, so it must be present before initView runs.
     */
    @Autowired(name = "data")
    CheckUserResponse checkResponse;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.captCha)
    CustomCaptcha captcha;
    @BindView(R.id.tv_msg)
    TextView tvMsg;

    @Override
    protected int getLayoutId() {
        return R.layout.auth_check_fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.center_text_view.setText("安全验证");
        tvMsg.setText(checkResponse.data.verification_msg);
        captcha.loadCaptcha(checkResponse.data.verification_data.back_url, checkResponse.data.verification_data.front_url, 500);
        captcha.setCaptchaListener(new CustomCaptcha.CaptchaListener() {
            @Override
            public void onSlideFinished(int offset) {
                // Tracked once on every slide, and tracked again with the server result attached
                // when the response arrives.
                EventTracker.getInstance().track("1109");
                RequestHelper.post(ApiManager.getInstance().captchaApi.checkUserRequest(offset), new ResponseCallback<CheckUserResultResponse>() {
                    @Override
                    public Class<CheckUserResultResponse> getResponseClass() {
                        return CheckUserResultResponse.class;
                    }

                    @Override
                    public void onSuccess(CheckUserResultResponse data) {
                        EventParams eventParams = EventParams.create();
                        eventParams.put("position", data.data.result + "");
                        EventTracker.getInstance().track("1109", eventParams);
                        if (data.data.result == 1) {
                            AuthCheckActivity.this.captcha.onVerifyResult(true, 0);
                            AuthCheckActivity.this.finish();
                        } else {
                            AuthCheckActivity.this.captcha.onVerifyResult(false, data.data.left_time);
                        }
                    }

                    // Errors are ignored: the captcha receives no verify result and the screen
                    // stays open.
                    @Override
                    public void onError(Throwable t, RequestError errorData) {

                    }
                });
            }
        });
    }

    /**
     * Does not call super, so the back button neither closes the screen nor navigates away.
     */
    @Override
    public void onBackPressed() {

    }


    @Override
    public String getPageCode() {
        return "91";
    }
}
