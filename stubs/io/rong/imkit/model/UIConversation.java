// Stand-in for RongCloud IMKit (io.rong.imkit.model.UIConversation): a conversation list row: type, target,
// title, portrait, latest content, time, unread count; "gathered" rows stand for all conversations of a
// type (opened as a sub list).
package io.rong.imkit.model;

import android.net.Uri;

import io.rong.imkit.RongContext;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class UIConversation {
    private Conversation.ConversationType conversationType;
    private String targetId;
    private String title;
    private Uri portrait;
    private MessageContent messageContent;
    private String senderId;
    private long time;
    private int unreadCount;
    private boolean gathered;

    /** A row for one conversation; gathered = the row stands for every conversation of its type. */
    public static UIConversation obtain(Conversation conversation, boolean gathered) {
        UIConversation ui = new UIConversation();
        ui.conversationType = conversation.getConversationType();
        ui.targetId = conversation.getTargetId();
        ui.messageContent = conversation.getLatestMessageContent();
        ui.senderId = conversation.getSenderUserId();
        ui.time = conversation.getSentTime();
        ui.unreadCount = conversation.getUnreadMessageCount();
        ui.gathered = gathered;
        IContainerItemProvider.ConversationProvider<? extends UIConversation> template =
                RongContext.getInstance().getConversationTemplate(ui.conversationType);
        String title = template == null ? null : template.getTitle(ui.targetId);
        Uri portrait = template == null ? null : template.getPortraitUri(ui.targetId);
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(ui.targetId);
        if (title == null) {
            title = info != null ? info.getName() : conversation.getConversationTitle();
        }
        if (portrait == null && info != null) {
            portrait = info.getPortraitUri();
        }
        ui.title = title == null || title.isEmpty() ? ui.targetId : title;
        ui.portrait = portrait;
        return ui;
    }

    /** Adds another conversation into a gathered row (unread counts add up, the latest content wins). */
    public void merge(Conversation conversation) {
        unreadCount += conversation.getUnreadMessageCount();
        if (conversation.getSentTime() > time) {
            time = conversation.getSentTime();
            messageContent = conversation.getLatestMessageContent();
            senderId = conversation.getSenderUserId();
        }
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationTargetId() {
        return targetId;
    }

    public String getUIConversationTitle() {
        return title;
    }

    public void setUIConversationTitle(String title) {
        this.title = title;
    }

    public Uri getIconUrl() {
        return portrait;
    }

    public void setIconUrl(Uri portrait) {
        this.portrait = portrait;
    }

    public MessageContent getMessageContent() {
        return messageContent;
    }

    public String getConversationSenderId() {
        return senderId;
    }

    public long getUIConversationTime() {
        return time;
    }

    public int getUnReadMessageCount() {
        return unreadCount;
    }

    public boolean getConversationGatherState() {
        return gathered;
    }
}
