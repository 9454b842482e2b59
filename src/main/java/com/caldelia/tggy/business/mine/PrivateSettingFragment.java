/*
 * Shows the user's privacy switches and keeps them in sync with the server. createObservable
 * fetches the current settings, onDataLoaded sets each switch's selected state from them, and each
 * click handler sends one setting. Every change first requires face or account verification;
 * without it, only a prompt dialog appears. A switch's selected state changes only in the success
 * callback of its request, so the screen reflects what the server accepted. The public and private
 * album items form a pair with one selected at a time.
 */
package com.caldelia.tggy.business.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment2;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.business.dialog.TopSuccessDialogFragment;
import com.caldelia.tggy.business.user.account.UserSession;
import com.caldelia.tggy.net.model.user.PrivacyResponse;
import com.caldelia.tggy.view.widget.SimpleItemView;

import io.reactivex.Observable;

public class PrivateSettingFragment extends BaseFragment2<PrivacyResponse> {
    /**
     * hide_distance and hide_home are independent toggles, while public and private are the two
     * album options.
     */
    @BindView(R.id.hide_distance_simple_item_view)
    SimpleItemView hide_distance_simple_item_view;
    @BindView(R.id.public_simple_item_view)
    SimpleItemView public_simple_item_view;
    @BindView(R.id.private_simple_item_view)
    SimpleItemView private_simple_item_view;

    @BindView(R.id.hide_home_simple_item_view)
    SimpleItemView hide_home_simple_item_view;


    /**
     * Shows the shared title bar with a back icon that finishes the host activity.
     */
    private void initTitleBar() {
        title_bar.setVisibility(View.VISIBLE);
        title_bar.center_text_view.setText("隐私设置");
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, view -> activity.finish());
    }

    @Override
    protected Observable<PrivacyResponse> createObservable(@NonNull LoadParams params) {
        return api.userApi.getPrivacy();
    }

    @OnClick(R.id.hide_distance_simple_item_view)
    void hide_distance_simple_item_view() {
        if (UserSession.isFaceVerified() || AccountManager.getInstance().isVerified()) {
            // Sends the opposite of the current state: a selected item sends 0 and an unselected
            // one sends 1. For example, if the item is selected, hide_distance=0 is posted, and
            // the item becomes unselected once the call succeeds.
            request(api.userApi.setPrivacy("hide_distance", hide_distance_simple_item_view.isSelected() ? 0 : 1), 1, response -> {
                hide_distance_simple_item_view.setSelected(!hide_distance_simple_item_view.isSelected());
            }, null, null, null);
        } else {
            TopSuccessDialogFragment.showAuthSuccess(getChildFragmentManager(), "", "", "你还未完成人脸识别认证，认证后才能进行隐私设置！");
        }
    }

    @OnClick(R.id.hide_home_simple_item_view)
    void hide_home_simple_item_view() {
        if (UserSession.isFaceVerified() || AccountManager.getInstance().isVerified()) {
            // Works the same way as the distance toggle, except that the server key is hide_self.
            request(api.userApi.setPrivacy("hide_self", hide_home_simple_item_view.isSelected() ? 0 : 1), 1, response -> {
                hide_home_simple_item_view.setSelected(!hide_home_simple_item_view.isSelected());
            }, null, null, null);
        } else {
            TopSuccessDialogFragment.showAuthSuccess(getChildFragmentManager(), "", "", "你还未完成人脸识别认证，认证后才能进行隐私设置！");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitleBar();
            // Both toggle boxes are resized to 48 by 26 dp, converted to pixels for the current
            // density, and given the private-style box drawable. The cast requires select_box_view
            // to sit in a LinearLayout.
            LinearLayout.LayoutParams layoutParams1 =(LinearLayout.LayoutParams)hide_distance_simple_item_view.select_box_view.getLayoutParams();
            layoutParams1.width= DensityUtils.dip2px(getContext(),48);
            layoutParams1.height=DensityUtils.dip2px(getContext(),26);

            hide_distance_simple_item_view.select_box_view.setLayoutParams(layoutParams1);
            hide_distance_simple_item_view.select_box_view.setImageResource(R.drawable.select_box_private);


            LinearLayout.LayoutParams layoutParams2 =(LinearLayout.LayoutParams)hide_home_simple_item_view.select_box_view.getLayoutParams();
            layoutParams2.width= DensityUtils.dip2px(getContext(),48);
            layoutParams2.height=DensityUtils.dip2px(getContext(),26);

            hide_home_simple_item_view.select_box_view.setLayoutParams(layoutParams2);
            hide_home_simple_item_view.select_box_view.setImageResource(R.drawable.select_box_private);



        // The album pair uses a different box drawable from the two toggles.
        public_simple_item_view.select_box_view.setImageResource(R.drawable.select_box_black);
        private_simple_item_view.select_box_view.setImageResource(R.drawable.select_box_black);
        // Loading starts only after the views are styled, so onDataLoaded sets the selected state
        // on boxes that are already in their final form.
        loadData();
    }

    @OnClick(R.id.private_simple_item_view)
    void private_simple_item_view() {
        if (UserSession.isFaceVerified() || AccountManager.getInstance().isVerified()) {
            // show_album 0 means private. Both items are updated together on success, so exactly
            // one stays selected.
            request(api.userApi.setPrivacy("show_album", 0), 1, response -> {
                public_simple_item_view.setSelected(false);
                private_simple_item_view.setSelected(true);
            }, null, null, null);
        } else {
            TopSuccessDialogFragment.showAuthSuccess(getChildFragmentManager(), "", "", "你还未完成人脸识别认证，认证后才能进行隐私设置！");
        }
    }

    @OnClick(R.id.public_simple_item_view)
    void public_simple_item_view() {
        if (UserSession.isFaceVerified() || AccountManager.getInstance().isVerified()) {
            // show_album 1 means public, which matches onDataLoaded, where any value above zero
            // selects public.
            request(api.userApi.setPrivacy("show_album", 1), 1, response -> {
                public_simple_item_view.setSelected(true);
                private_simple_item_view.setSelected(false);
            }, null, null, null);
        } else {
            TopSuccessDialogFragment.showAuthSuccess(getChildFragmentManager(), "", "", "你还未完成人脸识别认证，认证后才能进行隐私设置！");
        }
    }


    @Override
    protected void onDataLoaded(@NonNull PrivacyResponse data, @NonNull LoadParams params) throws Exception {
        super.onDataLoaded(data, params);
        // Any show_album above zero selects public; zero or a negative value selects private.
        // hide_self and hide_distance likewise count as on only when above zero.
        if (data.data.show_album > 0) {
            public_simple_item_view.setSelected(true);
            private_simple_item_view.setSelected(false);
        } else {
            public_simple_item_view.setSelected(false);
            private_simple_item_view.setSelected(true);
        }
        hide_home_simple_item_view.setSelected(data.data.hide_self > 0);
        hide_distance_simple_item_view.setSelected(data.data.hide_distance > 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_private_setting;
    }
}
