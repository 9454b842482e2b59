/*
 * Draws one kind of IM message row. newView builds a card once, and bindView fills it for each
 * message, finding its parts by child position. The button and a tap on the row both go through
 * openLink, which either opens a web page or copies the link.
 */
package com.caldelia.tggy.business.rong.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.business.util.ToastUtil;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.business.webview.WebViewFragment;
import com.caldelia.tggy.util.JumpHelper;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * The service's WeChat card: its text (the nickname highlighted) and a button. The button opens
 * the card's link when it is a web address; otherwise the link is the WeChat id, which is copied
 * before WeChat opens.
 */
@ProviderTag(messageContent = CustomWxMessage.class, showProgress = false)
public class MessageItemProvider3 extends IContainerItemProvider.MessageProvider<CustomWxMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        // Child 0 must be the text and child 1 the button, because bindView looks them up by these
        // indexes; adding or reordering views here breaks it.
        LinearLayout card = MessageViews.box(context, 200);
        TextView text = MessageViews.text(context, 15, Color.BLACK);
        card.addView(text);
        card.addView(MessageViews.button(context));
        return card;
    }

    @Override
    public void bindView(View v, int position, final CustomWxMessage content, UIMessage message) {
        LinearLayout card = (LinearLayout) v;
        ((TextView) card.getChildAt(0)).setText(MessageViews.highlight(content.content, content.getNicknameIndex()));
        TextView button = (TextView) card.getChildAt(1);
        // Rows are reused, so both branches reset visibility and listener. Without clearing, a
        // card with no button text or no link would keep the previous message's button.
        if (TextUtils.isEmpty(content.button_content) || TextUtils.isEmpty(content.server_link)) {
            button.setVisibility(View.GONE);
            button.setOnClickListener(null);
        } else {
            button.setVisibility(View.VISIBLE);
            button.setText(content.button_content);
            button.setOnClickListener(view -> openLink(view.getContext(), content.server_link));
        }
    }

    private static void openLink(Context context, String link) {
        if (link.startsWith("http://") || link.startsWith("https://")) {
            FragmentNavigator.start(context, WebViewFragment.createIntent(link));
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // With no clipboard service, nothing is copied, no toast shows and JumpHelper is not
        // called.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("wechat", link));
            ToastUtil.show("复制成功");
            JumpHelper.afterCopyWechat();
        }
    }

    @Override
    public Spannable getContentSummary(CustomWxMessage data) {
        return new SpannableString(data == null || data.content == null ? "" : data.content);
    }

    @Override
    public void onItemClick(View view, int position, CustomWxMessage content, UIMessage message) {
        // A row tap still acts when bindView hid the button because button_content was empty, as
        // long as server_link is set.
        if (!TextUtils.isEmpty(content.server_link)) {
            openLink(view.getContext(), content.server_link);
        }
    }
}
