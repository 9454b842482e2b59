/*
 * Shows the female profile's contact section, with WeChat and QQ rows filled from the presenter's
 * current request, and opens a page to edit either one when the flag allows it. A tapped row
 * starts ProfileWechatFragment or ProfileQQFragment for a result, passing the current request. On
 * return the edited request goes back into the presenter and both rows are redrawn. The next
 * button shows and acts only when a navigator host was found on attach.
 */
package com.caldelia.tggy.business.login.profile.content;

import com.business.util.ToastUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.business.login.profile.ProfileBaseFragment;
import com.caldelia.tggy.business.login.profile.sub.ProfileQQFragment;
import com.caldelia.tggy.business.login.profile.sub.ProfileWechatFragment;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.net.request.user.SetSelfInfoRequest;
import com.caldelia.tggy.view.widget.NextButton;
import com.caldelia.tggy.view.widget.SimpleItemView;

public final class ProfileContentFemaleContactFragment extends ProfileContentBaseFragment {
    /**
     * Both request codes are handled the same way in onActivityResult.
     */
    private static final int REQUEST_CODE_WECHAT = 1;
    private static final int REQUEST_CODE_QQ = 2;

    @BindView(R.id.subtitle_text_view)
    TextView subtitle_text_view;

    @BindView(R.id.wechat_simple_item_view)
    SimpleItemView wechat_simple_item_view;

    @BindView(R.id.qq_simple_item_view)
    SimpleItemView qq_simple_item_view;

    @BindView(R.id.next_button)
    NextButton next_button;

    private void refreshSubtitles() {
        // Row text comes from the presenter's request before reload is called.
        wechat_simple_item_view.subtitle_text_view.setText(infoProvider.get().wechat);
        qq_simple_item_view.subtitle_text_view.setText(infoProvider.get().qq);
        infoProvider.reload();
    }

    @OnClick(R.id.next_button)
    void next_button() {
        if (navigator != null) {
            navigator.onNextClicked();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or data-less result goes to the superclass, so the presenter keeps its
        // request.
        if (resultCode != Activity.RESULT_OK || data == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_WECHAT:
            case REQUEST_CODE_QQ:
                // ProfileBaseFragment.onBackPressed stores its request under this key with
                // RESULT_OK, so a page built on it that is left by back also lands here.
                SetSelfInfoRequest request = (SetSelfInfoRequest) data.getSerializableExtra(ProfileBaseFragment.EXTRA_SET_SELF_INFO_REQUEST);
                infoProvider.updateRequest(request);
                refreshSubtitles();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.profile_female_contact_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        subtitle_text_view.setVisibility(View.VISIBLE);
        subtitle_text_view.setText("联系方式");

        next_button.setVisibility(navigator == null ? View.GONE : View.VISIBLE);
        refreshSubtitles();
    }

    @OnClick(R.id.qq_simple_item_view)
    void qq_simple_item_view() {
        // When the flag disables contact editing, the flag's hint is shown instead of opening the
        // edit page.
        if(getFlag().contactEnabled) {
            FragmentNavigator.startForResult(this, ProfileQQFragment.createIntent(infoProvider.get(), true), REQUEST_CODE_QQ);
        }else{
            ToastUtil.show(getFlag().contactHint);
        }
    }

    @OnClick(R.id.wechat_simple_item_view)
    void wechat_simple_item_view() {
        if(getFlag().contactEnabled){
            FragmentNavigator.startForResult(this, ProfileWechatFragment.createIntent(infoProvider.get(), true), REQUEST_CODE_WECHAT);
        }else{
            ToastUtil.show(getFlag().contactHint);
        }
    }
}
