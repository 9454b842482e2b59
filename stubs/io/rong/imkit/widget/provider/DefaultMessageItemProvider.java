// Stand-in for RongCloud IMKit: the kit's built-in drawing of the standard contents (text, picture, voice,
// file, link card, quote, notices) for which the app registered no template, and their list summaries.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.manager.AudioPlayManager;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.ReferenceMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class DefaultMessageItemProvider extends IContainerItemProvider.MessageProvider<MessageContent> {

    /** Notices are drawn centred without portrait. */
    public static boolean isCentered(MessageContent content) {
        return content instanceof InformationNotificationMessage || content instanceof RecallNotificationMessage;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(context, 8);
        layout.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        layout.addView(text);
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        image.setMaxHeight(dp(context, 160));
        image.setMaxWidth(dp(context, 160));
        image.setVisibility(View.GONE);
        layout.addView(image);
        return layout;
    }

    @Override
    public void bindView(View v, int position, MessageContent content, UIMessage message) {
        LinearLayout layout = (LinearLayout) v;
        TextView text = (TextView) layout.getChildAt(0);
        ImageView image = (ImageView) layout.getChildAt(1);
        image.setVisibility(View.GONE);
        if (isCentered(content)) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            text.setTextColor(Color.GRAY);
            text.setGravity(Gravity.CENTER);
        } else {
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            text.setTextColor(Color.BLACK);
            text.setGravity(Gravity.START);
        }
        Uri picture = null;
        if (content instanceof ImageMessage) {
            picture = ((ImageMessage) content).getMediaUrl();
        }
        // Only a picture whose URI has the file scheme is drawn; any other image, including a
        // remote one, shows its summary text instead, whereas IMKit's own image provider draws the
        // thumbnail carried in the message.
        if (picture != null && "file".equals(picture.getScheme())) {
            image.setImageURI(picture);
            image.setVisibility(View.VISIBLE);
            text.setText("");
        } else if (content instanceof VoiceMessage) {
            VoiceMessage voice = (VoiceMessage) content;
            boolean playing = voice.getUri() != null && voice.getUri().equals(AudioPlayManager.getInstance().getPlayingUri());
            text.setText((playing ? "■ " : "▶ ") + voice.getDuration() + "\"");
        } else {
            text.setText(summary(v.getContext(), content));
        }
    }

    @Override
    public Spannable getContentSummary(MessageContent data) {
        return new SpannableString(summary(null, data));
    }

    @Override
    public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
        Context context = view.getContext();
        if (content instanceof VoiceMessage) {
            Uri uri = ((VoiceMessage) content).getUri();
            if (uri != null && uri.equals(AudioPlayManager.getInstance().getPlayingUri())) {
                AudioPlayManager.getInstance().stopPlay();
            } else if (uri != null) {
                AudioPlayManager.getInstance().startPlay(context, uri);
            }
            return;
        }
        Uri target = null;
        String mime = null;
        if (content instanceof ImageMessage) {
            target = ((ImageMessage) content).getMediaUrl();
            mime = "image/*";
        } else if (content instanceof SightMessage) {
            target = ((SightMessage) content).getMediaUrl();
            mime = "video/*";
        }
        if (target != null) {
            // Pictures and videos open in whatever app handles ACTION_VIEW for the MIME type, and
            // nothing happens if no app does; IMKit itself opens them in its own viewer screens.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(target, mime);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                context.startActivity(intent);
            } catch (RuntimeException ignored) {
                // nothing on the device opens this kind of file
            }
        }
    }

    /** The text shown for a content in a row or in the conversation list. */
    public static String summary(Context context, MessageContent content) {
        if (content instanceof TextMessage) {
            return nonNull(((TextMessage) content).getContent());
        } else if (content instanceof ReferenceMessage) {
            ReferenceMessage reference = (ReferenceMessage) content;
            MessageContent quoted = reference.getReferenceContent();
            String text = nonNull(reference.getEditSendText());
            if (quoted != null) {
                UserInfo author = RongUserInfoManager.getInstance().getUserInfo(reference.getReferMsgUserId());
                String name = author != null && author.getName() != null ? author.getName() : nonNull(reference.getReferMsgUserId());
                text = text + "\n「" + name + ": " + summary(context, quoted) + "」";
            }
            return text;
        } else if (content instanceof ImageMessage) {
            return "[图片]";
        } else if (content instanceof VoiceMessage) {
            return "[语音]";
        } else if (content instanceof SightMessage) {
            return "[小视频]";
        } else if (content instanceof InformationNotificationMessage) {
            return nonNull(((InformationNotificationMessage) content).getMessage());
        } else if (content instanceof RecallNotificationMessage) {
            String operator = ((RecallNotificationMessage) content).getOperatorId();
            if (operator != null && operator.equals(RongIMClient.getInstance().getCurrentUserId())) {
                return "你撤回了一条消息";
            }
            UserInfo info = RongUserInfoManager.getInstance().getUserInfo(operator);
            return (info != null && info.getName() != null ? info.getName() : "对方") + "撤回了一条消息";
        }
        return content == null ? "" : "[消息]";
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
