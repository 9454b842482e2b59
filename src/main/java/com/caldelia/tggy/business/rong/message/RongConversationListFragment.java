/*
 * Hosts the conversation list screen. The base fragment creates a
 * RongConversationContentListFragment as its content, and once that fragment is ready this class
 * gives it a list URI and the app's adapter. On service accounts, a title-bar icon reads and
 * toggles a server status through a network request, and the message tips banner is hidden. On
 * other accounts, the banner's close icon can hide it. When the base layout has a refresh layout,
 * pulling it reconnects to Rong, and every connect callback stops the spinner.
 */
package com.caldelia.tggy.business.rong.message;

import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.util.AppUtil;
import com.business.util.ToastUtil;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment;
import com.caldelia.tggy.business.rong.module.RongUriHelper;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.util.AppHelper;
import com.caldelia.tggy.net.request.thirdparty.SetServerStatusRequest;
import com.caldelia.tggy.net.response.thirdparty.SetServerStatusResponse;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Map;

public final class RongConversationListFragment extends BaseFragment {

    @Nullable
    @Override
    protected Class<? extends Fragment> getContentFragmentClass() {
        return RongConversationContentListFragment.class;
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        // Turns off the base pull-to-refresh; the reconnect listener in onViewCreated is set only
        // when swipe_refresh_layout is not null.
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.rong_msg_base_fragment;
    }

    /**
     * Tips banner bound by the generated view binding; it is hidden for service accounts or when
     * the close icon is tapped.
     */
    @BindView(R.id.message_tips)
    View messaage_tips;

    @BindView(R.id.iv_close)
    ImageView imageClose;

    @Override
    protected void onContentFragmentReady(@NonNull Fragment contentFragment) {
        super.onContentFragmentReady(contentFragment);
        RongConversationContentListFragment rongConversationContentListFragment = (RongConversationContentListFragment) contentFragment;
        // Every conversation type gets the value "false" as a query parameter of the list URI that
        // setUri hands to the content fragment.
        Map<String, String> map = new HashMap<>();
        map.put(Conversation.ConversationType.NONE.getName(), "false");
        map.put(Conversation.ConversationType.PRIVATE.getName(), "false"); //会话列表界面中显示单聊会话
        map.put(Conversation.ConversationType.DISCUSSION.getName(), "false");//会话列表界面中显示讨论组会话
        map.put(Conversation.ConversationType.GROUP.getName(), "false");//会话列表界面中显示群组会话
        map.put(Conversation.ConversationType.CHATROOM.getName(), "false"); //会话列表界面中显示聊天室会话
        map.put(Conversation.ConversationType.CUSTOMER_SERVICE.getName(), "false"); //会话列表界面中显示客服会话
        map.put(Conversation.ConversationType.SYSTEM.getName(), "false"); //会话列表界面中显示系统消息会话。
        map.put(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false");//会话列表界面中显示应用内公众服务会话。
        map.put(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false");//会话列表界面中显示公众服务会话。
        map.put(Conversation.ConversationType.PUSH_SERVICE.getName(), "false");//会话列表界面中显示push公众服务会话。
        Uri uri = RongUriHelper.buildUri("conversationlist", map);
        rongConversationContentListFragment.setUri(uri);
        // The adapter goes in after the URI; setAdapter also stores it, so type-1 refresh events
        // can reach it.
        rongConversationContentListFragment.setAdapter(new RongConversationListAdapter(hostContext));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppHelper.setupRootView(requireActivity(), rootView2);

        // On service accounts the right icon toggles the server status. The call with true sends
        // status -1, and the title bar's selection then follows the reply.
        if (AppHelper.isServiceAccount()) {
            title_bar.setRightIcon(R.drawable.enroll_post_check, this::toggleServerStatus);
            updateServerStatus(true);
        }
        imageClose.setOnClickListener(this::hideMessageTips);
        if (swipe_refresh_layout != null)
            swipe_refresh_layout.setOnRefreshListener(this::connectRongIm);
        if (AppHelper.isServiceAccount()) {
            messaage_tips.setVisibility(View.GONE);
        }
    }

    private void hideMessageTips(View view) {
        messaage_tips.setVisibility(View.GONE);
    }

    private void connectRongIm() {
        // Reconnects with the stored token. The success, error and database-opened callbacks all
        // just stop the refresh spinner, each after a null check.
        RongIM.connect(AccountManager.getInstance().getRongToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                if (swipe_refresh_layout != null)
                    swipe_refresh_layout.setRefreshing(false);
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode e) {
                if (swipe_refresh_layout != null)
                    swipe_refresh_layout.setRefreshing(false);
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                if (swipe_refresh_layout != null)
                    swipe_refresh_layout.setRefreshing(false);
            }
        });
    }


    private void toggleServerStatus(View view) {
        updateServerStatus(false);
    }

    /**
     * With request true it sends -1; otherwise it sends the opposite of the icon's current
     * selection, so selected sends 0 and unselected sends 1. On success, the reply's status is
     * turned into a boolean and sets the title bar's selection. A failure shows a "network error,
     * try again later" toast and changes nothing.
     */
    private void updateServerStatus(boolean request) {
        SetServerStatusRequest setServerStatusRequest = new SetServerStatusRequest();
        if (request) {
            setServerStatusRequest.server_status = -1;
        } else {
            setServerStatusRequest.server_status = title_bar.rightImgView.isSelected() ? 0 : 1;
        }
        registerSubscriber(setServerStatusRequest, new ResponseCallback<SetServerStatusResponse>() {
            @Override
            public void onSuccess(SetServerStatusResponse data) {
                title_bar.setSelected(AppUtil.toBoolean(data.data.server_status));
            }

            @Override
            public void onFailure(Throwable throwable, RequestError error) {
                ToastUtil.show("网络异常，请稍后重试");
            }

            @Override
            public Class<SetServerStatusResponse> responseClass() {
                return SetServerStatusResponse.class;
            }
        });
    }
}
