/*
 * Renders a centred grey notice as a single TextView that is itself the row, with no portrait and
 * no tap action.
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

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * The notice about a WeChat exchange in a private conversation, centred, with the nickname
 * highlighted.
 */
@ProviderTag(messageContent = SqchatMessage.class, showPortrait = false, centerInHorizontal = true, showProgress = false)
public class MessageItemProvider5 extends IContainerItemProvider.MessageProvider<SqchatMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        TextView notice = MessageViews.text(context, 12, Color.GRAY);
        notice.setGravity(Gravity.CENTER);
        int pad = MessageViews.dp(context, 6);
        // Horizontal padding is twice the vertical: with the 6dp step, that is 12dp left and right
        // and 6dp top and bottom.
        notice.setPadding(pad * 2, pad, pad * 2, pad);
        return notice;
    }

    /**
     * The nickname index is read only when extra is present; otherwise highlight gets null for it.
     */
    @Override
    public void bindView(View v, int position, SqchatMessage content, UIMessage message) {
        ((TextView) v).setText(MessageViews.highlight(content.content, content.extra == null ? null : content.getNicknameIndex()));
    }

    @Override
    public Spannable getContentSummary(SqchatMessage data) {
        // Returns an empty summary when the message or its text is null.
        return new SpannableString(data == null || data.content == null ? "" : data.content);
    }

    @Override
    public void onItemClick(View view, int position, SqchatMessage content, UIMessage message) {
        // a notice: nothing to open
    }
}
