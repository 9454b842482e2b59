/*
 * Renders a system notice row with an optional action button. newView builds the text at child 0
 * and the button at child 1, and bindView fills them. Both the button and a row tap run runAction,
 * which tries the notice's targets in a fixed order and stops at the first one present.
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

import com.business.router.ChatRequest;
import com.business.router.Navigator;
import com.business.util.ToastUtil;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.business.webview.WebViewFragment;
import com.caldelia.tggy.business.invite.InviteDetailFragment;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * A system notice with an action: its text (the nickname highlighted) and a button that opens
 * what the notice carries: a web page, a broadcast, a user's page, or text to copy.
 */
@ProviderTag(messageContent = RongSystemActionMessage.class, showProgress = false)
public class MessageItemProvider6 extends IContainerItemProvider.MessageProvider<RongSystemActionMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        LinearLayout card = MessageViews.box(context, 200);
        card.addView(MessageViews.text(context, 15, Color.BLACK));
        card.addView(MessageViews.button(context));
        return card;
    }

    @Override
    public void bindView(View v, int position, final RongSystemActionMessage content, UIMessage message) {
        LinearLayout card = (LinearLayout) v;
        // Every getter on the message is called only when extra is set. With no extra, the text
        // shows without a highlight and the button stays hidden.
        boolean hasExtra = content.extra != null;
        ((TextView) card.getChildAt(0)).setText(MessageViews.highlight(content.content, hasExtra ? content.getNicknameIndex() : null));
        TextView button = (TextView) card.getChildAt(1);
        String buttonContent = hasExtra ? content.getButtonContent() : null;
        // Recycled rows reset both visibility and listener, so a notice without button text never
        // keeps an earlier notice's action.
        if (TextUtils.isEmpty(buttonContent)) {
            button.setVisibility(View.GONE);
            button.setOnClickListener(null);
        } else {
            button.setVisibility(View.VISIBLE);
            button.setText(buttonContent);
            button.setOnClickListener(view -> runAction(view.getContext(), content));
        }
    }

    /** Opens what the notice carries; false when it carries nothing to open. */
    private static boolean runAction(Context context, RongSystemActionMessage content) {
        if (content.extra == null) {
            return false;
        }
        // Order decides the action: web URL, then broadcast id, then copy text, then peer uid. A
        // notice carrying both a URL and broadcast id 12 opens only the web page.
        String webUrl = content.getWebUrl();
        if (!TextUtils.isEmpty(webUrl)) {
            FragmentNavigator.start(context, WebViewFragment.createIntent(webUrl));
            return true;
        }
        int broadcastId = content.getBroadcastId();
        // Only a positive id counts; 0 or a negative id falls through to the copy check.
        if (broadcastId > 0) {
            FragmentNavigator.start(context, InviteDetailFragment.buildIntent(broadcastId));
            return true;
        }
        String copyContent = content.getCopyContent();
        if (!TextUtils.isEmpty(copyContent)) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText("copy", copyContent));
                ToastUtil.show("复制成功");
            }
            // True is returned even when no clipboard service exists and nothing was copied.
            return true;
        }
        String peerUid = content.getPeerUid();
        if (!TextUtils.isEmpty(peerUid)) {
            // The peer uid goes into the request's target field before navigating to this route.
            ChatRequest request = new ChatRequest("/yueniao/DetailActivity");
            request.target = peerUid;
            Navigator.navigate(request);
            return true;
        }
        return false;
    }

    @Override
    public Spannable getContentSummary(RongSystemActionMessage data) {
        return new SpannableString(data == null || data.content == null ? "" : data.content);
    }

    @Override
    public void onItemClick(View view, int position, RongSystemActionMessage content, UIMessage message) {
        // Runs the action on any row tap, even when the button is hidden; the boolean result is
        // not used.
        runAction(view.getContext(), content);
    }
}
