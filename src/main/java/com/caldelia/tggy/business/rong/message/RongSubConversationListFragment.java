/*
 * Wraps the Rong sub-conversation list in the app's base fragment and titles it by the
 * conversation type named in the launch URI. onReadArguments reads the type from the "type" query
 * parameter, and it has to run before onViewCreated uses it. A missing URI leaves the type null,
 * which gives the default title.
 */
package com.caldelia.tggy.business.rong.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment;

import io.rong.imkit.fragment.SubConversationListFragment;
import io.rong.imlib.model.Conversation;

/**
 * Description: 消息界面
 *
 */

public final class RongSubConversationListFragment extends BaseFragment {

    @Nullable
    @Override
    protected Class<? extends Fragment> getContentFragmentClass() {
        return SubConversationListFragment.class;
    }

    /**
     * Conversation type name taken from the URI, or null when none was given.
     */
    private String conversationType;

    @Override
    protected void onReadArguments(@NonNull Intent arguments, @NonNull Bundle savedInstanceState) {
        super.onReadArguments(arguments, savedInstanceState);
        Uri uri = arguments.getData();
        if (uri != null)
            conversationType = uri.getQueryParameter("type");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setVisibility(View.VISIBLE);
        // 0 means no string resource was picked: NONE, an unknown name and null all end there and
        // get the default "消息" (Messages) title. For example, a type equal to GROUP.getName()
        // picks the my-group string instead.
        int title = 0;
        if (Conversation.ConversationType.NONE.getName().equals(conversationType)) {
            // NONE keeps the default title
        } else if (Conversation.ConversationType.PRIVATE.getName().equals(conversationType)) {
            title = R.string.rc_conversation_list_my_private_conversation;
        } else if (Conversation.ConversationType.DISCUSSION.getName().equals(conversationType)) {
            title = R.string.rc_conversation_list_my_discussion;
        } else if (Conversation.ConversationType.GROUP.getName().equals(conversationType)) {
            title = R.string.rc_conversation_list_my_group;
        } else if (Conversation.ConversationType.CHATROOM.getName().equals(conversationType)) {
            title = R.string.rc_conversation_list_my_chatroom;
        } else if (Conversation.ConversationType.CUSTOMER_SERVICE.getName().equals(conversationType)) {
            title = R.string.rc_conversation_list_my_customer_service;
        } else if (Conversation.ConversationType.SYSTEM.getName().equals(conversationType)) {
            title = R.string.rc_conversation_list_system_conversation;
        } else if (Conversation.ConversationType.APP_PUBLIC_SERVICE.getName().equals(conversationType)) {
            title = R.string.rc_conversation_list_app_public_service;
        } else if (Conversation.ConversationType.PUBLIC_SERVICE.getName().equals(conversationType)) {
            title = R.string.rc_conversation_list_public_service;
        } else if (Conversation.ConversationType.PUSH_SERVICE.getName().equals(conversationType)) {
            title = R.string.rc_conversation_list_app_public_service;
        }

        if(title == 0){
            title_bar.setCenterText("消息");
        }else{
            title_bar.center_text_view.setText(title);

        }

        // The back icon forwards to the host activity's back handling.
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, this::onBackClick);
    }

    private void onBackClick(View view) {
        hostActivity.onBackPressed();
    }
}
