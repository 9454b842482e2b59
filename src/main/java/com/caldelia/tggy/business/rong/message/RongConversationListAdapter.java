package com.caldelia.tggy.business.rong.message;

import android.content.Context;

import io.rong.imkit.widget.adapter.ConversationListAdapter;

/**
 * The rows of the message tab's conversation list; refresh() draws them again (names and
 * portraits loaded since, times relative to today).
 */
public class RongConversationListAdapter extends ConversationListAdapter {

    public RongConversationListAdapter(Context context) {
        super(context);
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
