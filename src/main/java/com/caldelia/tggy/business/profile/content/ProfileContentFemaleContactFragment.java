/*
 * Shows the user's WeChat and QQ contact values as one profile step, reading and writing them
 * through the shared selfInfoStore from ProfileContentBaseFragment. Tapping either row opens its
 * edit screen for a result when the options have contactEnabled set; otherwise the contactHint
 * text is shown as a toast. When an edit screen returns OK with an Intent, the returned request is
 * handed to the store and both rows are redrawn. The next button only forwards to nextStepListener
 * and is visible only when one is set.
 */
package com.caldelia.tggy.business.profile.content;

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
import com.caldelia.tggy.business.login.profile.content.ProfileContentBaseFragment;
import com.caldelia.tggy.business.profile.sub.ProfileQqFragment;
import com.caldelia.tggy.business.profile.sub.ProfileWechatFragment;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.net.model.user.SetSelfInfoRequest;
import com.caldelia.tggy.view.widget.NextButton;
import com.caldelia.tggy.view.widget.SimpleItemView;

public final class ProfileContentFemaleContactFragment extends ProfileContentBaseFragment {

    /**
     * Both request codes take the same branch in onActivityResult, so their values only need to be
     * distinct and different from codes the base class expects.
     */
    private static final int REQUEST_WECHAT = 1;
    private static final int REQUEST_QQ = 2;
    @BindView(R.id.subtitle_text_view)
    TextView subtitle_text_view;
    @BindView(R.id.next_button)
    NextButton next_button;
    @BindView(R.id.wechat_simple_item_view)
    SimpleItemView wechat_simple_item_view;
    @BindView(R.id.qq_simple_item_view)
    SimpleItemView qq_simple_item_view;

    @Override
    protected int getLayoutId() {
        return R.layout.profile_female_contact_fragment;
    }

    /**
     * Copies the stored wechat and qq strings into the row subtitles, then calls notifyChanged so
     * other store observers see the same state. It runs once when the view is created and again
     * after each accepted result.
     */
    private void refreshContactItems() {
        wechat_simple_item_view.subtitle_text_view.setText(selfInfoStore.get().wechat);
        qq_simple_item_view.subtitle_text_view.setText(selfInfoStore.get().qq);
        selfInfoStore.notifyChanged();
    }

    @OnClick(R.id.next_button)
    void next_button() {
        if (nextStepListener != null) {
            nextStepListener.onNextStep();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result, a result without an Intent, or an unknown request code is passed on
        // to the base class untouched.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_WECHAT:
                case REQUEST_QQ:
                    // The edit screen sends back the whole edited request under the
                    // set_self_info_request extra, so a single update call covers either contact
                    // field.
                    selfInfoStore.update((SetSelfInfoRequest) data.getSerializableExtra("set_self_info_request"));
                    refreshContactItems();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        subtitle_text_view.setVisibility(View.VISIBLE);
        subtitle_text_view.setText("联系方式");
        // The button is hidden when no listener is set, because its click handler would do nothing
        // in that case.
        next_button.setVisibility(nextStepListener == null ? View.GONE : View.VISIBLE);

        refreshContactItems();
    }

    @OnClick(R.id.wechat_simple_item_view)
    void wechat_simple_item_view() {
        // With contactEnabled false no screen opens; the user only sees the hint toast.
        if (getOptions().contactEnabled) {
            FragmentNavigator.Navigator.startForResult(this, ProfileWechatFragment.createIntent(selfInfoStore.get(), true), REQUEST_WECHAT);
        } else {
            ToastHelper.Toaster.show(context, getOptions().contactHint);
        }
    }

    @OnClick(R.id.qq_simple_item_view)
    void qq_simple_item_view() {
        if (getOptions().contactEnabled) {
            FragmentNavigator.Navigator.startForResult(this, ProfileQqFragment.createIntent(selfInfoStore.get(), true), REQUEST_QQ);
        } else {
            ToastHelper.Toaster.show(context, getOptions().contactHint);
        }
    }
}
