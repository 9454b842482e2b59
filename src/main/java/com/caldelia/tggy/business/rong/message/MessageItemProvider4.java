/*
 * Renders the automatic reply row. newView makes a vertical box with the text at child 0 and an
 * empty replies column at child 1. bindView rebuilds that column from the message's reply list on
 * every bind, each reply as its own tappable view.
 */
package com.caldelia.tggy.business.rong.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.business.event.EventDispatcher;

import java.util.List;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * The service's automatic reply: its text and the suggested replies under it; a tapped reply is
 * sent in the conversation (SendToggleEvent).
 */
@ProviderTag(messageContent = CustomNotificationMessage.class, showProgress = false)
public class MessageItemProvider4 extends IContainerItemProvider.MessageProvider<CustomNotificationMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        LinearLayout box = MessageViews.box(context, 0);
        box.addView(MessageViews.text(context, 15, Color.BLACK));
        LinearLayout replies = new LinearLayout(context);
        replies.setOrientation(LinearLayout.VERTICAL);
        box.addView(replies);
        return box;
    }

    @Override
    public void bindView(View v, int position, CustomNotificationMessage content, UIMessage message) {
        LinearLayout box = (LinearLayout) v;
        ((TextView) box.getChildAt(0)).setText(content.content == null ? "" : content.content);
        LinearLayout replies = (LinearLayout) box.getChildAt(1);
        // Recycled rows still hold the last message's replies, so the column is emptied first,
        // even when this message has none.
        replies.removeAllViews();
        // The reply list is asked for only when extra is set; a missing extra or a null list
        // leaves the column empty and returns early.
        List<String> replayList = content.extra == null ? null : content.getReplayList();
        if (replayList == null) {
            return;
        }
        Context context = v.getContext();
        for (final String reply : replayList) {
            TextView item = MessageViews.text(context, 14, MessageViews.ACCENT);
            item.setText(reply);
            // The same 6dp value pads each reply on all sides and spaces it from the one above.
            // The 1-unit stroke is in pixels, while the 4dp corner radius is converted.
            int pad = MessageViews.dp(context, 6);
            item.setPadding(pad, pad, pad, pad);
            GradientDrawable background = new GradientDrawable();
            background.setStroke(1, MessageViews.ACCENT);
            background.setCornerRadius(MessageViews.dp(context, 4));
            item.setBackground(background);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = pad;
            // Each listener captures its own reply string, so a tap posts a SendToggleEvent
            // carrying exactly that reply's text.
            item.setOnClickListener(view -> EventDispatcher.post(new SendToggleEvent(reply)));
            replies.addView(item, params);
        }
    }

    @Override
    public Spannable getContentSummary(CustomNotificationMessage data) {
        // Null data or null text gives an empty summary rather than failing.
        return new SpannableString(data == null || data.content == null ? "" : data.content);
    }

    @Override
    public void onItemClick(View view, int position, CustomNotificationMessage content, UIMessage message) {
        // the suggested replies take the taps; the text itself does nothing
    }
}
