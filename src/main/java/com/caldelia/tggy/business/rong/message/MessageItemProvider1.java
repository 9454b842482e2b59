/*
 * Renders a red packet message in a conversation and opens the packet on tap. newView builds a
 * card of three TextViews in a fixed order, and bindView finds them again by child index, so the
 * two must change together. The conversation-list summary uses the same default greeting as the
 * card. Both onItemClick here and MessageItemProvider2 go through openRedPacket, which fetches the
 * packet's details and then picks the open dialog or the detail page.
 */
package com.caldelia.tggy.business.rong.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.business.network.ApiRequester;
import com.business.network.RequestError;
import com.business.network.ResponseCallback;
import com.business.util.ToastUtil;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.business.redpacket.RedPacketDetailFragment;
import com.caldelia.tggy.business.redpacket.RedPacketOpenDialogFragment;
import com.caldelia.tggy.business.redpacket.RedPacketSendMessage;
import com.caldelia.tggy.net.model.user.RedBagDetailResponse;
import com.caldelia.tggy.net.request.user.RedBagDetailRequest;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * A red packet in a conversation: a red card with the greeting; a tap opens the packet (receiver)
 * or its details.
 */
@ProviderTag(messageContent = RedPacketSendMessage.class, showProgress = false)
public class MessageItemProvider1 extends IContainerItemProvider.MessageProvider<RedPacketSendMessage> {

    /**
     * Used whenever the message has no greeting, both on the card and in the summary.
     */
    private static final String DEFAULT_GREETING = "恭喜发财，大吉大利";

    @Override
    public View newView(Context context, ViewGroup group) {
        // Children are added as greeting, state, label; bindView relies on that order through
        // getChildAt(0) and getChildAt(1).
        LinearLayout card = MessageViews.box(context, 200);
        GradientDrawable background = new GradientDrawable();
        // MessageItemProvider2 colours its tag with the same red.
        background.setColor(0xFFE83D34);
        background.setCornerRadius(MessageViews.dp(context, 6));
        card.setBackground(background);
        TextView greeting = MessageViews.text(context, 15, Color.WHITE);
        greeting.setMaxLines(2);
        greeting.setEllipsize(TextUtils.TruncateAt.END);
        card.addView(greeting);
        TextView state = MessageViews.text(context, 12, 0xFFFFE0B2);
        card.addView(state);
        // The label is set once here and never rebound.
        TextView label = MessageViews.text(context, 11, 0xCCFFFFFF);
        label.setText("红包");
        label.setPadding(0, MessageViews.dp(context, 6), 0, 0);
        card.addView(label);
        return card;
    }

    @Override
    public void bindView(View v, int position, RedPacketSendMessage content, UIMessage message) {
        LinearLayout card = (LinearLayout) v;
        TextView greeting = (TextView) card.getChildAt(0);
        TextView state = (TextView) card.getChildAt(1);
        greeting.setText(TextUtils.isEmpty(content.getContent()) ? DEFAULT_GREETING : content.getContent());
        // Status 1 and -1 get fixed texts. Any other status shows an action that depends on
        // direction: the sender gets the view text and the receiver the claim text.
        switch (content.getStatus()) {
            case 1:
                state.setText("已领取");
                break;
            case -1:
                state.setText("已过期");
                break;
            default:
                state.setText(message.getMessageDirection() == Message.MessageDirection.SEND ? "查看红包" : "领取红包");
                break;
        }
    }

    @Override
    public Spannable getContentSummary(RedPacketSendMessage data) {
        // Null data also falls back to the default, so the summary always has a greeting after the
        // tag.
        String greeting = data == null || TextUtils.isEmpty(data.getContent()) ? DEFAULT_GREETING : data.getContent();
        return new SpannableString("[红包] " + greeting);
    }

    @Override
    public void onItemClick(View view, int position, RedPacketSendMessage content, UIMessage message) {
        // The flag is true only for a received message, so the sender tapping their own packet
        // always ends on the detail page.
        openRedPacket(view.getContext(), content.getRedPackageID(),
                message.getMessageDirection() == Message.MessageDirection.RECEIVE);
    }

    /**
     * Loads a red packet; the receiver of a packet not taken yet gets the open dialog, everyone
     * else its detail page.
     */
    static void openRedPacket(final Context context, String redPacketId, final boolean received) {
        // A null or empty id sends no request, so the tap does nothing.
        if (TextUtils.isEmpty(redPacketId)) {
            return;
        }
        RedBagDetailRequest request = new RedBagDetailRequest();
        request.order_id = redPacketId;
        ApiRequester.send(request, new ResponseCallback<RedBagDetailResponse>() {
            @Override
            public Class<RedBagDetailResponse> getResponseClass() {
                return RedBagDetailResponse.class;
            }

            @Override
            public void onSuccess(RedBagDetailResponse response) {
                // A missing response or data opens nothing and shows no message.
                if (response == null || response.data == null) {
                    return;
                }
                FragmentActivity activity = MessageViews.activityOf(context);
                // The dialog needs all three conditions: received, status 0, and a context that
                // resolves to a FragmentActivity. For example, a sender tapping a status-0 packet
                // gets the details, and so does a receiver whose context has no activity.
                if (received && response.data.status == 0 && activity != null) {
                    RedPacketOpenDialogFragment.showDialog(activity.getSupportFragmentManager(), response);
                } else {
                    FragmentNavigator.start(context, RedPacketDetailFragment.createIntent(response));
                }
            }

            @Override
            public void onError(Throwable t, RequestError error) {
                // Falls back to a fixed network message when the error is missing or its text is
                // empty.
                ToastUtil.show(error != null && !TextUtils.isEmpty(error.msg) ? error.msg : "网络异常，请稍后重试");
            }
        });
    }
}
