// Stand-in for RongCloud IMKit (io.rong.imkit.fragment.ConversationListFragment): the conversation list (a
// ListFragment whose list is rc_list, with rc_conversation_list_empty_layout). Which conversation types
// show comes from the list URI (setUri: rong://<package>/conversationlist?private=false&group=true …, a type
// per query name; "true" gathers all conversations of that type into one row that opens the sub list).
// The list follows the IM client's local store. The app reads the fields mList and mAdapter by reflection.
package io.rong.imkit.fragment;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.KitIds;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ConversationListFragment extends ListFragment implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, RongIMClient.ConversationObserver {
    private ListView mList;
    private ConversationListAdapter mAdapter;
    private View mEmptyView;
    private Uri mUri;
    /** The types shown, each with its "gathered" flag. */
    private final Map<Conversation.ConversationType, Boolean> mTypes = new LinkedHashMap<>();

    /** Sets which conversation types show (see the class comment). */
    public void setUri(Uri uri) {
        mUri = uri;
        mTypes.clear();
        if (uri == null) {
            return;
        }
        for (String name : uri.getQueryParameterNames()) {
            Conversation.ConversationType type = Conversation.ConversationType.fromName(name);
            if (type != null) {
                mTypes.put(type, "true".equalsIgnoreCase(uri.getQueryParameter(name)));
            }
        }
        if (mAdapter != null && mList != null) {
            loadConversations();
        }
    }

    public Uri getUri() {
        return mUri;
    }

    /** Shows one type only, not gathered (the sub list). */
    protected void setSingleType(Conversation.ConversationType type) {
        mTypes.clear();
        if (type != null) {
            mTypes.put(type, false);
        }
    }

    /** The adapter of the list; the app may supply its own (before or after the view is made). */
    public void setAdapter(ConversationListAdapter adapter) {
        mAdapter = adapter;
        if (mList != null) {
            mList.setAdapter(adapter);
            loadConversations();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.WHITE);
        mList = new ListView(context);
        mList.setId(KitIds.id(context, "rc_list"));
        root.addView(mList, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView empty = new TextView(context);
        empty.setId(KitIds.id(context, "rc_conversation_list_empty_layout"));
        empty.setText("暂无会话");
        empty.setTextColor(Color.GRAY);
        empty.setGravity(Gravity.CENTER);
        empty.setVisibility(View.GONE);
        mEmptyView = empty;
        root.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    /** Binds the list (the ListFragment's own list lookup is not used: the list is rc_list). */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (mAdapter == null) {
            mAdapter = new ConversationListAdapter(view.getContext());
        }
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(this);
        mList.setOnItemLongClickListener(this);
        RongIMClient.getInstance().addConversationObserver(this);
        loadConversations();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadConversations();
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeConversationObserver(this);
        super.onDestroyView();
        mList = null;
    }

    @Override
    public void onConversationChanged(Conversation.ConversationType type, String targetId) {
        loadConversations();
    }

    /** Rebuilds the rows from the local store and reports the count to onFinishLoadConversationList. */
    protected void loadConversations() {
        if (mAdapter == null || mList == null) {
            return;
        }
        Conversation.ConversationType[] types = mTypes.keySet().toArray(new Conversation.ConversationType[0]);
        List<UIConversation> rows = new ArrayList<>();
        Map<Conversation.ConversationType, UIConversation> gathered = new LinkedHashMap<>();
        for (Conversation conversation : RongIMClient.getInstance().getConversationList(types)) {
            Conversation.ConversationType type = conversation.getConversationType();
            if (shouldFilterConversation(type, conversation.getTargetId())) {
                continue;
            }
            if (Boolean.TRUE.equals(mTypes.get(type))) {
                UIConversation row = gathered.get(type);
                if (row == null) {
                    row = UIConversation.obtain(conversation, true);
                    row.setUIConversationTitle(gatheredTitle(type));
                    gathered.put(type, row);
                    rows.add(row);
                } else {
                    row.merge(conversation);
                }
            } else {
                rows.add(UIConversation.obtain(conversation, false));
            }
        }
        mAdapter.clear();
        mAdapter.addCollection(rows);
        mAdapter.notifyDataSetChanged();
        if (mEmptyView != null && rows.isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
        onFinishLoadConversationList(rows.size());
    }

    private static String gatheredTitle(Conversation.ConversationType type) {
        switch (type) {
            case PRIVATE:
                return "我的私人会话";
            case GROUP:
                return "我的群组";
            case DISCUSSION:
                return "我的讨论组";
            case SYSTEM:
                return "系统消息";
            case CUSTOMER_SERVICE:
                return "我的客服";
            default:
                return type.getName();
        }
    }

    /** Whether a conversation is left out of the list (none is, unless a subclass says so). */
    public boolean shouldFilterConversation(Conversation.ConversationType type, String targetId) {
        return false;
    }

    /** Called after each (re)load with the number of rows. */
    public void onFinishLoadConversationList(int count) {
    }

    /** Opens the conversation (or the sub list of a gathered row) unless the app's behaviour listener took the tap. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position - mList.getHeaderViewsCount();
        UIConversation item = mAdapter.getItem(index);
        if (item == null) {
            return;
        }
        RongIM.ConversationListBehaviorListener listener = RongContext.getInstance().getConversationListBehaviorListener();
        if (listener != null && listener.onConversationClick(view.getContext(), view, item)) {
            return;
        }
        if (item.getConversationGatherState()) {
            RongIM.getInstance().startSubConversationList(view.getContext(), item.getConversationType());
        } else {
            RongIM.getInstance().startConversation(view.getContext(), item.getConversationType(),
                    item.getConversationTargetId(), item.getUIConversationTitle());
        }
    }

    /** Offers to remove the conversation unless the app's behaviour listener took the long press. */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position - mList.getHeaderViewsCount();
        final UIConversation item = mAdapter.getItem(index);
        if (item == null) {
            return false;
        }
        RongIM.ConversationListBehaviorListener listener = RongContext.getInstance().getConversationListBehaviorListener();
        if (listener != null && listener.onConversationLongClick(view.getContext(), view, item)) {
            return true;
        }
        if (!item.getConversationGatherState()) {
            OptionsPopupDialog.newInstance(view.getContext(), new String[]{"从会话列表移除"})
                    .setOptionsPopupDialogListener(which -> RongIM.getInstance().removeConversation(
                            item.getConversationType(), item.getConversationTargetId(), null))
                    .show();
        }
        return true;
    }
}
