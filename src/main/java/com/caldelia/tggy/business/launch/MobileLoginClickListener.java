/*
 * Click callback for the custom "other login" view on the one-tap auth page; it calls
 * LaunchFragment.goMobileLogin(false) on the fragment it holds.
 */
package com.caldelia.tggy.business.launch;

import android.content.Context;
import android.view.View;

import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;

import com.business.aop.annotation.SingleClick;

class MobileLoginClickListener implements JVerifyUIClickCallback {

    final LaunchFragment fragment;

    MobileLoginClickListener(LaunchFragment fragment) {
        this.fragment = fragment;
    }

    @SingleClick
    @Override
    public void onClicked(Context context, View view) {
        fragment.goMobileLogin(false); //参数为是否销毁oauth页面
    }
}
