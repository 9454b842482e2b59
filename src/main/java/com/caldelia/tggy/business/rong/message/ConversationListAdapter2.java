package com.caldelia.tggy.business.rong.message;

import android.content.Context;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;

/**
 * The message list of a conversation screen. It tells the screen each time its rows change (the
 * screen's buttons depend on the messages), and in a system conversation the notices show
 * without portraits.
 */
public class ConversationListAdapter2 extends MessageListAdapter {

    /** Told after every change of the rows. */
    public interface RefreshCallback {
        void refresh();
    }

    private final RefreshCallback refreshCallback;
    private boolean systemMode;

    public ConversationListAdapter2(Context context, RefreshCallback refreshCallback) {
        super(context);
        this.refreshCallback = refreshCallback;
    }

    /** A system conversation: its rows show no portraits. */
    public void setSystemMode(boolean systemMode) {
        if (this.systemMode != systemMode) {
            this.systemMode = systemMode;
            notifyDataSetChanged();
        }
    }

    @Override
    protected boolean isPortraitShown(UIMessage data) {
        return !systemMode;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (refreshCallback != null) {
            refreshCallback.refresh();
        }
    }
}
