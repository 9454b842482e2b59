/*
 * Handles the reply to an SMS code request sent from MobileLoginActivity. On success it starts
 * that activity's 60-second resend countdown. On error 10002 it shows a dialog whose confirm
 * action logs into IM using the LoginResponse parsed from the error body.
 */
package com.caldelia.tggy.business.login;

import com.business.network.JsonUtil;
import com.business.network.ResponseCallback;
import com.business.network.RequestError;

import android.text.TextUtils;

import com.caldelia.tggy.activity.dialog.CommonDialog;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.account.LoginResponse;

class VerificationCodeCallback implements ResponseCallback<EmptyStringResponse> {
    /**
     * Kept for the life of the request to reach the activity's timer and fragment manager.
     */
    final MobileLoginActivity activity;

    VerificationCodeCallback(MobileLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(EmptyStringResponse stringResponse) {
        activity.countDownTimer.start();
    }

    @Override
    public void onError(Throwable t, RequestError error) {
        // Other error codes are ignored and the countdown is not started, so the user can request
        // a code again at once.
        if(error.code == 10002){
            LoginResponse reg = null;
            if(!TextUtils.isEmpty(error.body)) {
                reg = JsonUtil.fromJson(error.body, LoginResponse.class);
            }
           LoginResponse finalResp = reg;
            CommonDialog.show2(activity.getSupportFragmentManager(), new CommonDialog.ActionListener() {
                @Override
                public void next() {
                    // Confirming does nothing when the error body was empty, since no token could
                    // be parsed.
                    if(finalResp != null){
                        AccountManager.getInstance().loginIm(activity,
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

        }
    }

    @Override
    public Class<EmptyStringResponse> getResponseClass() {
        return EmptyStringResponse.class;
    }
}
