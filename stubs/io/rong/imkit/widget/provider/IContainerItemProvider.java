// Stand-in for RongCloud IMKit (io.rong.imkit.widget.provider.IContainerItemProvider): how a row of the kit's
// lists is made (newView) and filled (bindView). MessageProvider draws one message content type in a
// conversation (registered with RongIM.registerMessageTemplate, class marked @ProviderTag);
// ConversationProvider draws the conversation-list rows of one type (RongIM.registerConversationTemplate,
// class marked @ConversationProviderTag).
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider<T> {

    View newView(Context context, ViewGroup group);

    void bindView(View v, int position, T data);

    abstract class MessageProvider<K extends MessageContent> implements IContainerItemProvider<UIMessage> {

        @Override
        @SuppressWarnings("unchecked")
        public final void bindView(View v, int position, UIMessage data) {
            bindView(v, position, (K) data.getContent(), data);
        }

        /** Fills the content view (made by newView) for this message. */
        public abstract void bindView(View v, int position, K content, UIMessage message);

        /** The one-line text shown for this content in the conversation list. */
        public abstract Spannable getContentSummary(K data);

        public Spannable getContentSummary(Context context, K data) {
            return getContentSummary(data);
        }

        /** A tap on the content view (after the app's ConversationClickListener declined it). */
        public abstract void onItemClick(View view, int position, K content, UIMessage message);

        /** A long press on the content view (after the app's ConversationClickListener declined it). */
        public void onItemLongClick(View view, int position, K content, UIMessage message) {
        }
    }

    interface ConversationProvider<T extends UIConversation> extends IContainerItemProvider<T> {
        /** The title for a target id, or null for the kit's default (the user's name). */
        String getTitle(String targetId);

        /** The portrait for a target id, or null for the kit's default. */
        Uri getPortraitUri(String targetId);
    }
}
