/*
 * Authentication guide screen. It shows the title bar with a back button that finishes the host
 * activity and logs a page view. Tapping the confirm button opens AuthDialogFragment and logs a
 * click event.
 */
package com.caldelia.tggy.business.auth;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment;
import com.caldelia.tggy.business.main.mine.MineFragment;
import com.caldelia.tggy.analytics.Analytics;

public final class AuthGuideFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.auth_guide_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        title_bar.setVisibility(View.VISIBLE);
        title_bar.center_text_view.setText("认证中心");
        title_bar.setLeftButton(R.drawable.title_bar_back_black,
                v -> activity.finish());

        Analytics.pageTracker.track(Analytics.pageTracker.AUTH_GUIDE_PAGE);
    }

    @OnClick(R.id.ok_gradient_button)
    void ok_gradient_button() {
        // MineFragment's class name is passed as the where tag, and the null bundle becomes
        // Bundle.EMPTY inside show(). The dialog is added to the child fragment manager.
        AuthDialogFragment.Builder.create(MineFragment.class.getName())
                .show(getChildFragmentManager(), null);
        Analytics.eventTracker.track(Analytics.eventTracker.AUTH_CONFIRM_CLICK);
    }
}
