// Stand-in for RongCloud IMKit (io.rong.imkit.RongContext): the kit's registry of listeners, message
// templates (by content class), conversation templates (by conversation type) and the user-info provider.
package io.rong.imkit;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongContext {
    private static final RongContext INSTANCE = new RongContext();

    private Context context;
    private RongIM.ConversationListBehaviorListener conversationListBehaviorListener;
    private RongIM.ConversationClickListener conversationClickListener;
    private RongIM.UserInfoProvider userInfoProvider;
    private boolean cacheUserInfo = true;
    private final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider<? extends MessageContent>> messageTemplates = new HashMap<>();
    private final Map<String, IContainerItemProvider.ConversationProvider<? extends UIConversation>> conversationTemplates = new HashMap<>();

    public static RongContext getInstance() {
        return INSTANCE;
    }

    static void init(Context context) {
        INSTANCE.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    public RongIM.ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    void setConversationListBehaviorListener(RongIM.ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    public RongIM.ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    void setConversationClickListener(RongIM.ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean cache) {
        userInfoProvider = provider;
        cacheUserInfo = cache;
    }

    /** Asks the app's provider for a user it has not cached; null when there is none. */
    public UserInfo queryUserInfo(String userId) {
        if (userInfoProvider == null || userId == null) {
            return null;
        }
        UserInfo info = userInfoProvider.getUserInfo(userId);
        if (info != null && cacheUserInfo) {
            RongIMClient.getInstance().putUserInfo(info);
        }
        return info;
    }

    void registerMessageTemplate(IContainerItemProvider.MessageProvider<? extends MessageContent> provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        Class<? extends MessageContent> type = tag != null ? tag.messageContent() : contentTypeOf(provider.getClass());
        if (type == null) {
            Log.w("RongContext", provider.getClass().getName() + " names no content class (@ProviderTag); not registered");
            return;
        }
        messageTemplates.put(type, provider);
    }

    /** The content class K of a template declared as "extends MessageProvider<K>" (null when not visible). */
    @SuppressWarnings("unchecked")
    private static Class<? extends MessageContent> contentTypeOf(Class<?> type) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == IContainerItemProvider.MessageProvider.class) {
                Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (argument instanceof Class && MessageContent.class.isAssignableFrom((Class<?>) argument)) {
                    return (Class<? extends MessageContent>) argument;
                }
            }
        }
        return null;
    }

    /** The template registered for a content class, or null (the kit's built-in drawing is used). */
    public IContainerItemProvider.MessageProvider<? extends MessageContent> getMessageTemplate(Class<? extends MessageContent> type) {
        return messageTemplates.get(type);
    }

    void registerConversationTemplate(IContainerItemProvider.ConversationProvider<? extends UIConversation> provider) {
        ConversationProviderTag tag = provider.getClass().getAnnotation(ConversationProviderTag.class);
        if (tag == null) {
            Log.w("RongContext", provider.getClass().getName() + " names no conversation type (@ConversationProviderTag); not registered");
            return;
        }
        conversationTemplates.put(tag.conversationType(), provider);
    }

    /** The template registered for a conversation type, or null (the kit's built-in row is used). */
    public IContainerItemProvider.ConversationProvider<? extends UIConversation> getConversationTemplate(Conversation.ConversationType type) {
        return type == null ? null : conversationTemplates.get(type.getName());
    }
}
