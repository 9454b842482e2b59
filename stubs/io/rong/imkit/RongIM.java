// Stand-in for RongCloud IMKit (io.rong.imkit.RongIM): the kit's entry point. It wraps the IM client
// (io.rong.imlib.RongIMClient: store, relay, listeners), keeps the kit's listeners and templates
// (RongContext), and opens the app's conversation screens through "rong://<package>/conversation/<type>"
// VIEW intents (the app's manifest names the activity: business.rong.message.RongConversationActivity
// for /conversation/, RongSubConversationListActivity for /subconversationlist).
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import java.util.List;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }

    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    /** Supplies the name and portrait of a user id (the kit caches the answers when asked to). */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    private RongIM() {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        RongIMClient.init(context);
        RongContext.init(context);
        RongExtensionManager.getInstance().ensureDefaultModule();
    }

    public static void connect(String token, final RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
                    module.onConnect(token);
                }
                if (callback != null) {
                    callback.onSuccess(userId);
                }
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(errorCode);
                }
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
                if (callback != null) {
                    callback.onDatabaseOpened(status);
                }
            }
        });
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.registerMessageType(type);
    }

    /** Registers how a message content type is drawn in a conversation (its class's @ProviderTag names the type). */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider<? extends MessageContent> provider) {
        RongContext.getInstance().registerMessageTemplate(provider);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        RongContext.getInstance().setConversationListBehaviorListener(listener);
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        RongContext.getInstance().setConversationClickListener(listener);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongContext.getInstance().setUserInfoProvider(provider, isCacheUserInfo);
    }

    /** Updates the cached name/portrait of a user (shown in lists and conversations). */
    public void refreshUserInfoCache(UserInfo userInfo) {
        RongIMClient.getInstance().putUserInfo(userInfo);
    }

    /** The current user's info; it is attached to the messages this user sends. */
    public void setCurrentUserInfo(UserInfo userInfo) {
        RongIMClient.getInstance().putUserInfo(userInfo);
    }

    /** Opens the conversation screen: rong://<package>/conversation/<type>?targetId=…&title=… with the extras. */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title, Bundle bundle) {
        if (context == null || type == null || targetId == null || targetId.isEmpty()) {
            throw new IllegalArgumentException("context, conversation type and target id are required");
        }
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title == null ? "" : title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        startConversation(context, type, targetId, title, null);
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetUserId, title, null);
    }

    /** Opens the list of one conversation type: rong://<package>/subconversationlist?type=<type>. */
    public void startSubConversationList(Context context, Conversation.ConversationType type) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("subconversationlist").appendQueryParameter("type", type.getName()).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onDisconnect();
        }
    }

    public void logout() {
        RongIMClient.getInstance().logout();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onDisconnect();
        }
    }

    /** Whether the conversation screen shows the "new messages below" badge; the stand-in draws no badges. */
    public void enableNewComingMessageIcon(boolean enable) {
    }

    /** Whether the conversation screen shows the "N unread above" badge; the stand-in draws no badges. */
    public void enableUnreadMessageIcon(boolean enable) {
    }

    /** Registers how conversations of one type (its class's @ConversationProviderTag) are drawn in the list. */
    public void registerConversationTemplate(IContainerItemProvider.ConversationProvider<? extends UIConversation> provider) {
        RongContext.getInstance().registerConversationTemplate(provider);
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    /**
     * Here and in the other callback methods below, the callback runs before the method returns,
     * on the caller's thread; IMKit's client delivers such results later, posted to the main
     * thread.
     */
    public void getUnreadCount(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Integer> callback) {
        int count = RongIMClient.getInstance().getUnreadCount(type, targetId);
        if (callback != null) {
            callback.onSuccess(count);
        }
    }

    public void getTotalUnreadCount(RongIMClient.ResultCallback<Integer> callback) {
        int count = RongIMClient.getInstance().getTotalUnreadCount();
        if (callback != null) {
            callback.onSuccess(count);
        }
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        boolean done = RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId);
        if (callback != null) {
            callback.onSuccess(done);
        }
    }

    /** Up to count messages older than oldestMessageId (-1: the latest), newest first. */
    public List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count) {
        return RongIMClient.getInstance().getHistoryMessages(type, targetId, oldestMessageId, count);
    }

    public List<Conversation> getConversationList(Conversation.ConversationType... types) {
        return RongIMClient.getInstance().getConversationList(types);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        boolean done = RongIMClient.getInstance().removeConversation(type, targetId);
        if (callback != null) {
            callback.onSuccess(done);
        }
    }

    /** Deletes the messages (the relay keeps no copies once delivered, so the local store is all there is). */
    public void deleteRemoteMessages(Conversation.ConversationType type, String targetId, Message[] messages, RongIMClient.OperationCallback callback) {
        boolean done = RongIMClient.getInstance().deleteMessages(type, targetId, messages);
        if (callback != null) {
            if (done) {
                callback.onSuccess();
            } else {
                callback.onError(RongIMClient.ErrorCode.PARAMETER_ERROR);
            }
        }
    }

    public void getDiscussion(String discussionId, RongIMClient.ResultCallback<Discussion> callback) {
        Discussion discussion = RongIMClient.getInstance().getDiscussion(discussionId);
        if (callback == null) {
            return;
        }
        if (discussion != null) {
            callback.onSuccess(discussion);
        } else {
            callback.onError(RongIMClient.ErrorCode.NOT_IN_DISCUSSION);
        }
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    public String getCurrentUserId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    public long getDeltaTime() {
        return RongIMClient.getInstance().getDeltaTime();
    }

    /** Recalls a sent message; pushContent is the notice shown for it. */
    public void recallMessage(Message message, String pushContent) {
        RongIMClient.getInstance().recallMessage(message, pushContent, null);
    }
}
