// Stand-in for RongCloud IMKit (io.rong.imkit.widget.adapter.MessageListAdapter): the rows of a conversation.
// Each row has the time (when 3 minutes passed since the row above), the sender's portrait on the left
// (received) or right (sent), and the content drawn by the template registered for its class
// (RongIM.registerMessageTemplate) or by the kit's built-in drawing. Taps go to the app's
// RongIM.ConversationClickListener first.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.provider.DefaultMessageItemProvider;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class MessageListAdapter extends BaseAdapter {
    private static final long TIME_GAP_MS = 3 * 60 * 1000;
    private static final DefaultMessageItemProvider DEFAULT_PROVIDER = new DefaultMessageItemProvider();

    private final Context mContext;
    private final List<UIMessage> mList = new ArrayList<>();

    /** The parts of one row. */
    private static final class Holder {
        TextView time;
        LinearLayout row;
        AsyncImageView leftPortrait;
        AsyncImageView rightPortrait;
        FrameLayout contentFrame;
        TextView status;
        IContainerItemProvider.MessageProvider<? extends MessageContent> provider;
        View contentView;
    }

    public MessageListAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return position < 0 || position >= mList.size() ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        UIMessage item = getItem(position);
        return item == null ? -1 : item.getMessageId();
    }

    public void add(UIMessage message) {
        mList.add(message);
    }

    public void add(UIMessage message, int index) {
        mList.add(index, message);
    }

    public void addCollection(Collection<UIMessage> messages) {
        mList.addAll(messages);
    }

    public void clear() {
        mList.clear();
    }

    public void remove(int position) {
        mList.remove(position);
    }

    /** The position of the row of a message id, or -1. */
    public int findPosition(int messageId) {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getMessageId() == messageId) {
                return i;
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    static IContainerItemProvider.MessageProvider<MessageContent> providerFor(MessageContent content) {
        IContainerItemProvider.MessageProvider<? extends MessageContent> provider =
                content == null ? null : RongContext.getInstance().getMessageTemplate(content.getClass());
        return (IContainerItemProvider.MessageProvider<MessageContent>) (provider != null ? provider : DEFAULT_PROVIDER);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(mContext, position, parent);
        bindView(view, position, getItem(position));
        return view;
    }

    /** Makes an empty row (time line, portraits and content frame). */
    protected View newView(Context context, int position, ViewGroup group) {
        Holder holder = new Holder();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(6);
        root.setPadding(pad, pad, pad, pad);
        holder.time = new TextView(context);
        holder.time.setTextColor(Color.GRAY);
        holder.time.setTextSize(11);
        holder.time.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(holder.time, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.row = new LinearLayout(context);
        holder.row.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(holder.row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.leftPortrait = new AsyncImageView(context);
        holder.rightPortrait = new AsyncImageView(context);
        holder.contentFrame = new FrameLayout(context);
        holder.status = new TextView(context);
        holder.status.setTextColor(Color.RED);
        holder.status.setGravity(Gravity.CENTER_VERTICAL);
        int size = dp(40);
        holder.row.addView(holder.leftPortrait, new LinearLayout.LayoutParams(size, size));
        holder.row.addView(holder.status, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        holder.row.addView(holder.contentFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.row.addView(holder.rightPortrait, new LinearLayout.LayoutParams(size, size));
        root.setTag(holder);
        return root;
    }

    /** Fills a row for a message. */
    protected void bindView(View v, final int position, final UIMessage data) {
        final Holder holder = (Holder) v.getTag();
        final Message message = data.getMessage();
        final MessageContent content = data.getContent();
        final IContainerItemProvider.MessageProvider<MessageContent> provider = providerFor(content);
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        boolean centered = tag != null ? tag.centerInHorizontal() : DefaultMessageItemProvider.isCentered(content);
        boolean showPortrait = !centered && (tag == null || tag.showPortrait()) && isPortraitShown(data);
        boolean hide = tag != null && tag.hide();

        UIMessage previous = getItem(position - 1);
        boolean showTime = previous == null || data.getSentTime() - previous.getSentTime() > TIME_GAP_MS;
        holder.time.setVisibility(showTime && !hide ? View.VISIBLE : View.GONE);
        holder.time.setText(formatTime(data.getSentTime()));

        if (holder.provider != provider || holder.contentView == null) {
            holder.contentFrame.removeAllViews();
            holder.contentView = provider.newView(mContext, holder.contentFrame);
            holder.contentFrame.addView(holder.contentView);
            holder.provider = provider;
        }
        holder.row.setVisibility(hide ? View.GONE : View.VISIBLE);
        provider.bindView(holder.contentView, position, data);

        boolean sent = message.getMessageDirection() == Message.MessageDirection.SEND;
        holder.row.setGravity(centered ? Gravity.CENTER_HORIZONTAL : (sent ? Gravity.END : Gravity.START));
        holder.leftPortrait.setVisibility(showPortrait && !sent ? View.VISIBLE : View.GONE);
        holder.rightPortrait.setVisibility(showPortrait && sent ? View.VISIBLE : View.GONE);
        ((LinearLayout.LayoutParams) holder.status.getLayoutParams()).weight = centered ? 0 : 1;
        holder.status.setText(sent && message.getSentStatus() == Message.SentStatus.FAILED ? "!" : "");
        if (!centered) {
            GradientDrawable bubble = new GradientDrawable();
            bubble.setCornerRadius(dp(6));
            bubble.setColor(sent ? 0xFFD6ECFF : 0xFFFFFFFF);
            holder.contentFrame.setBackground(bubble);
        } else {
            holder.contentFrame.setBackground(null);
        }

        final UserInfo user = data.getUserInfo();
        final AsyncImageView portrait = sent ? holder.rightPortrait : holder.leftPortrait;
        if (user != null && user.getPortraitUri() != null) {
            portrait.setAvatar(user.getPortraitUri());
        }
        portrait.setOnClickListener(view -> {
            RongIM.ConversationClickListener listener = RongContext.getInstance().getConversationClickListener();
            if (listener != null) {
                listener.onUserPortraitClick(view.getContext(), data.getConversationType(), user, data.getSenderUserId());
            }
        });
        portrait.setOnLongClickListener(view -> {
            RongIM.ConversationClickListener listener = RongContext.getInstance().getConversationClickListener();
            return listener != null && listener.onUserPortraitLongClick(view.getContext(), data.getConversationType(), user, data.getSenderUserId());
        });
        holder.contentView.setOnClickListener(view -> {
            RongIM.ConversationClickListener listener = RongContext.getInstance().getConversationClickListener();
            if (listener == null || !listener.onMessageClick(view.getContext(), view, message)) {
                provider.onItemClick(view, position, content, data);
            }
        });
        holder.contentView.setOnLongClickListener(view -> {
            RongIM.ConversationClickListener listener = RongContext.getInstance().getConversationClickListener();
            if (listener == null || !listener.onMessageLongClick(view.getContext(), view, message)) {
                provider.onItemLongClick(view, position, content, data);
            }
            return true;
        });
    }

    /** Whether the row of this message shows the sender's portrait (the app's adapter may hide it). */
    protected boolean isPortraitShown(UIMessage data) {
        return true;
    }

    private String formatTime(long time) {
        return DateFormat.format("MM-dd HH:mm", new Date(time)).toString();
    }

    private int dp(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
