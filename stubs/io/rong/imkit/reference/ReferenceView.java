// Stand-in for RongCloud IMKit (io.rong.imkit.reference.ReferenceView): the bar above the input that shows the
// message being quoted, with a close button.
package io.rong.imkit.reference;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.DefaultMessageItemProvider;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.ReferenceMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

public class ReferenceView extends LinearLayout {
    private final TextView preview;
    private OnClickListener cancelListener;

    public ReferenceView(Context context) {
        this(context, null);
    }

    public ReferenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFFF0F0F0);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        preview = new TextView(context);
        preview.setTextColor(Color.DKGRAY);
        preview.setSingleLine(true);
        preview.setEllipsize(TextUtils.TruncateAt.END);
        addView(preview, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextSize(18);
        close.setPadding(pad, 0, 0, 0);
        close.setOnClickListener(v -> {
            setVisibility(View.GONE);
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
        });
        addView(close);
        setVisibility(GONE);
    }

    /**
     * Prepares a quote of the message (text, picture, file, link card or quote); returns the reference message
     * to send, or null when this kind of message cannot be quoted.
     */
    public ReferenceMessage setMessageContent(UIMessage message) {
        if (message == null) {
            return null;
        }
        MessageContent content = message.getContent();
        if (!(content instanceof TextMessage || content instanceof ImageMessage || content instanceof FileMessage
                || content instanceof RichContentMessage || content instanceof ReferenceMessage)) {
            return null;
        }
        MessageContent quoted = content;
        if (content instanceof ReferenceMessage) {
            quoted = TextMessage.obtain(((ReferenceMessage) content).getEditSendText());
        }
        UserInfo author = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
        String name = author != null && author.getName() != null ? author.getName() : message.getSenderUserId();
        preview.setText(name + ": " + DefaultMessageItemProvider.summary(getContext(), quoted));
        return ReferenceMessage.obtain(message.getSenderUserId(), quoted);
    }

    /** Called after the close button hid the bar. */
    public void setOnCancelListener(OnClickListener listener) {
        cancelListener = listener;
    }
}
