/*
 * Shows one red packet's details: the sender's avatar, name and message, plus a receiver section
 * whose visibility depends on the packet's status. A caller builds the launch Intent with
 * createIntent. readArguments then pulls the serialized RedBagDetailResponse back out of that
 * Intent into response, and onViewCreated renders from it, so response must be filled before the
 * view is built. A CloseRedPacketDetailEvent delivered through the event bus finishes the hosting
 * activity.
 */
package com.caldelia.tggy.business.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment;
import com.caldelia.tggy.business.image.ImageLoader2;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.net.model.user.RedBagDetailResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc: 红包详情
 */
public final class RedPacketDetailFragment extends BaseFragment {
    @BindView(R.id.avatar_image_view)
    ImageView avatar_image_view;
    @BindView(R.id.nickname_text_view)
    TextView nickname_text_view;
    @BindView(R.id.content_text_view)
    TextView content_text_view;
    @BindView(R.id.receiver_scroll_view)
    ScrollView receiver_scroll_view;
    @BindView(R.id.money_text_view)
    TextView money_text_view;
    @BindView(R.id.receiver_avatar_image_view)
    ImageView receiver_avatar_image_view;
    @BindView(R.id.receiver_nickname_text_view)
    TextView receiver_nickname_text_view;
    /**
     * createIntent writes the response under this key and readArguments reads it back under the
     * same key. If the two ever differ, getSerializableExtra finds nothing and response stays
     * null.
     */
    private static final String redBagDetailResponseKey = "red_bag_detail_response";
    private RedBagDetailResponse response;

    /**
     * The fragment_class extra names the fragment for the host activity to show, and the response
     * travels with it as a Serializable extra.
     */
    public static Intent createIntent(@NonNull RedBagDetailResponse response) {
        return new Intent()
                .putExtra("fragment_class", RedPacketDetailFragment.class)
                .putExtra(redBagDetailResponseKey, response);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull CloseRedPacketDetailEvent event) {
        // The fragment may already be detached when the event arrives; getActivity is then null
        // and nothing is finished.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.left_text_view.setOnClickListener(backView -> activity.onBackPressed());

        ImageLoader2.loadAvatar(avatar_image_view, response.data.sendUserInfo.portrait, response.data.sendUserInfo.sex);
        nickname_text_view.setText(response.data.sendUserInfo.name);
        content_text_view.setText(response.data.content);


        // Only statuses -1, 0 and 1 are handled. Any other value leaves the receiver section at
        // whatever visibility the layout gives it. Status 1 reads the receiver's money, avatar and
        // name, so receiveUserInfo must be present in that case.
        switch (response.data.status) {
            case -1:
                //过期
                ToastHelper.Toaster.show(context,"红包已过期");
                receiver_scroll_view.setVisibility(View.GONE);
                break;
            case 0:
                //未领取
                receiver_scroll_view.setVisibility(View.GONE);
                break;
            case 1:
                //已领取
                receiver_scroll_view.setVisibility(View.VISIBLE);
                money_text_view.setText(response.data.money);
                ImageLoader2.loadAvatar(receiver_avatar_image_view, response.data.receiveUserInfo.portrait, response.data.receiveUserInfo.sex);
                receiver_nickname_text_view.setText(response.data.receiveUserInfo.name);
                break;
        }
    }

    @Override
    protected void readArguments(@NonNull Intent intent, @NonNull Bundle bundle) {
        super.readArguments(intent, bundle);
        response = (RedBagDetailResponse) intent.getSerializableExtra(redBagDetailResponseKey);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.red_packet_detail_fragment;
    }
}
