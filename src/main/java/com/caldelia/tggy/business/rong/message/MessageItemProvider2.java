/*
 * Shows the notice that a red packet was taken as a centred grey line without a portrait. bindView
 * and getContentSummary both prefix the message's text with the bracketed red-packet tag. A tap
 * hands the packet id to MessageItemProvider1.openRedPacket.
 */
package com.caldelia.tggy.business.rong.message;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldelia.tggy.business.redpacket.RedPacketOpenMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * The notice that a red packet was taken, centred in the conversation; a tap shows the packet's
 * details.
 */
@ProviderTag(messageContent = RedPacketOpenMessage.class, showPortrait = false, centerInHorizontal = true, showProgress = false)
public class MessageItemProvider2 extends IContainerItemProvider.MessageProvider<RedPacketOpenMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        TextView notice = MessageViews.text(context, 12, Color.GRAY);
        notice.setGravity(Gravity.CENTER);
        int pad = MessageViews.dp(context, 6);
        // Horizontal padding is twice the vertical padding.
        notice.setPadding(pad * 2, pad, pad * 2, pad);
        return notice;
    }

    @Override
    public void bindView(View v, int position, RedPacketOpenMessage content, UIMessage message) {
        // Null content becomes an empty string, so only the tag shows.
        SpannableString text = new SpannableString("[红包] " + (content.getContent() == null ? "" : content.getContent()));
        // Span 0 to 4 (end exclusive) covers exactly the four characters of the bracketed tag, in
        // the card's red. Changing the prefix text means changing the 4 as well.
        text.setSpan(new android.text.style.ForegroundColorSpan(0xFFE83D34), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) v).setText(text);
    }

    @Override
    public Spannable getContentSummary(RedPacketOpenMessage data) {
        return new SpannableString("[红包] " + (data == null || data.getContent() == null ? "" : data.getContent()));
    }

    @Override
    public void onItemClick(View view, int position, RedPacketOpenMessage content, UIMessage message) {
        // Passes false for received, so a successful load here always opens the detail page, never
        // the claim dialog.
        MessageItemProvider1.openRedPacket(view.getContext(), content.getRedPackageID(), false);
    }
}
