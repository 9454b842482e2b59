// Stand-in for RongCloud IMKit (io.rong.imkit.fragment.SubConversationListFragment): the conversations of one
// type, taken from the hosting activity's data URI rong://<package>/subconversationlist?type=<type>
// (see RongIM.startSubConversationList).
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;

import io.rong.imlib.model.Conversation;

public class SubConversationListFragment extends ConversationListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getActivity() == null || getActivity().getIntent() == null ? null : getActivity().getIntent().getData();
        String type = uri == null ? null : uri.getQueryParameter("type");
        setSingleType(Conversation.ConversationType.fromName(type));
    }
}
