// Stand-in for RongCloud IMLib (io.rong.imlib.RongIMClient): the IM client. It keeps the current user's
// conversations and messages in memory (one store per user id), sends messages through the app server's
// IM relay (RelayClient) and, while connected, polls the relay on a background thread; results and
// received messages are delivered on the main thread (a Handler on Looper.getMainLooper()), where the
// store is changed and the listeners are called.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.RecallCommandMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.ReferenceMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class RongIMClient {
    private static final String TAG = "RongIMClient";
    /** Pause between two polls of the relay (ms); system property "rong.poll.ms" overrides it. */
    private static final long POLL_INTERVAL_MS = Long.getLong("rong.poll.ms", 1000L);

    /**
     * Only six codes are defined here, while the SDK's ErrorCode has many more, so a code known to
     * the SDK may have no value in this enum.
     */
    public enum ErrorCode {
        UNKNOWN(-1, "unknown"),
        PARAMETER_ERROR(33003, "parameter error"),
        RC_NET_UNAVAILABLE(30002, "network unavailable"),
        RC_MSG_SEND_FAIL(30003, "message send failed"),
        NOT_IN_DISCUSSION(21406, "not in discussion"),
        RC_RECALL_PARAMETER_INVALID(25101, "recall parameter invalid");

        private final int code;
        private final String message;

        ErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    public enum ConnectionErrorCode {
        UNKNOWN(-1), RC_NET_UNAVAILABLE(30002), RC_CONN_TOKEN_INCORRECT(31004), RC_CONN_USER_BLOCKED(31009);

        private final int code;

        ConnectionErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, UNCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT,
            TOKEN_INCORRECT, SERVER_INVALID, CONN_USER_BLOCKED, SIGN_OUT
        }

        void onChanged(ConnectionStatus status);
    }

    /** Called on the main thread for each received message; left = messages still to come in this batch. */
    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    /** Told (on the main thread) whenever a conversation's messages or unread count changed. */
    public interface ConversationObserver {
        void onConversationChanged(Conversation.ConversationType type, String targetId);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public void onDatabaseOpened(DatabaseOpenStatus status) {
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    /** A conversation with its messages (oldest first). */
    private static final class Record {
        final Conversation conversation;
        final List<Message> messages = new ArrayList<>();
        boolean removed;

        Record(Conversation conversation) {
            this.conversation = conversation;
        }
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> MESSAGE_TYPES = new HashMap<>();

    static {
        for (Class<? extends MessageContent> type : Arrays.asList(TextMessage.class, ImageMessage.class,
                VoiceMessage.class, SightMessage.class, InformationNotificationMessage.class,
                RecallNotificationMessage.class, RecallCommandMessage.class, ReferenceMessage.class)) {
            registerMessageType(type);
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "rong-send");
        thread.setDaemon(true);
        return thread;
    });
    /** Stores per user id: the local "database" of each account that connected here. */
    private final Map<String, Map<String, Record>> stores = new HashMap<>();
    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private final List<ConversationObserver> observers = new CopyOnWriteArrayList<>();
    private final List<OnReceiveMessageListener> receiveListeners = new CopyOnWriteArrayList<>();
    private Context context;
    private String token;
    private String currentUserId;
    private long deltaTime;
    private int nextMessageId = 1;
    private volatile int connectionGeneration;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private ConnectionStatusListener connectionStatusListener;
    private OnReceiveMessageListener onReceiveMessageListener;
    private Conversation.ConversationType openType;
    private String openTargetId;

    protected RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        INSTANCE.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    // ---- message types ----

    /** Lets received payloads with this type's @MessageTag value decode into it (through its (byte[]) constructor). */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        synchronized (MESSAGE_TYPES) {
            MESSAGE_TYPES.put(tag.value(), type);
        }
    }

    /** Decodes a payload of the given object name; null when the type is not registered or fails to decode. */
    public static MessageContent decodeContent(String objectName, byte[] data) {
        Class<? extends MessageContent> type;
        synchronized (MESSAGE_TYPES) {
            type = MESSAGE_TYPES.get(objectName);
        }
        if (type == null) {
            Log.w(TAG, "unregistered message type " + objectName);
            return null;
        }
        try {
            Constructor<? extends MessageContent> constructor = type.getDeclaredConstructor(byte[].class);
            constructor.setAccessible(true);
            return constructor.newInstance((Object) data);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "cannot decode " + objectName, e);
            return null;
        }
    }

    // ---- connection ----

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        INSTANCE.connectionStatusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        INSTANCE.onReceiveMessageListener = listener;
    }

    /** Kit-side receivers, called after the app's listener. */
    public void addOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListeners.add(listener);
    }

    public void addConversationObserver(ConversationObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeConversationObserver(ConversationObserver observer) {
        observers.remove(observer);
    }

    /**
     * Resolves the token through the relay, then polls the relay for this user until disconnect/logout.
     * The callback runs on the main thread.
     */
    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        final RongIMClient client = INSTANCE;
        final int generation = ++client.connectionGeneration;
        if (TextUtils.isEmpty(token)) {
            client.mainHandler.post(() -> {
                client.setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
                if (callback != null) {
                    callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                }
            });
            return client;
        }
        client.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        Thread thread = new Thread(() -> {
            JSONObject answer;
            try {
                answer = RelayClient.connect(token);
            } catch (RelayClient.RelayException e) {
                // A failure with a positive relay code counts as a bad token, whatever the code is
                // (for example code 3 gives TOKEN_INCORRECT). Only code -1, a failed request or
                // HTTP error, is reported as the network being unavailable.
                final boolean refused = e.isTokenRefused() || e.code > 0;
                client.mainHandler.post(() -> {
                    if (generation != client.connectionGeneration) {
                        return;
                    }
                    client.setStatus(refused ? ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT
                            : ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
                    if (callback != null) {
                        callback.onError(refused ? ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT
                                : ConnectionErrorCode.RC_NET_UNAVAILABLE);
                    }
                });
                return;
            }
            final String userId = answer.optString("uid", answer.optString("user_id", answer.optString("userId")));
            final long serverTime = answer.optLong("server_time", 0);
            client.mainHandler.post(() -> {
                if (generation != client.connectionGeneration) {
                    return;
                }
                client.token = token;
                client.currentUserId = userId;
                // The delta is measured only when the relay's answer carries server_time; without
                // it, getDeltaTime stays 0. The SDK, by contrast, always learns the server's clock
                // on connect.
                client.deltaTime = serverTime > 0 ? System.currentTimeMillis() - serverTime : 0;
                // No database is opened: the store is an in-memory map keyed by user id, so
                // onDatabaseOpened always reports success, and every conversation and message is
                // lost when the process ends. The SDK keeps this history in a local database file.
                client.store();
                if (callback != null) {
                    callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                }
                client.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                if (callback != null) {
                    callback.onSuccess(userId);
                }
                client.startPolling(generation);
            });
        }, "rong-connect");
        thread.setDaemon(true);
        thread.start();
        return client;
    }

    /** Stops receiving; the user id and the local store stay. */
    public void disconnect() {
        connectionGeneration++;
        setStatus(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
    }

    /** Stops receiving and forgets the session. */
    public void logout() {
        connectionGeneration++;
        token = null;
        currentUserId = null;
        openType = null;
        openTargetId = null;
        setStatus(ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /** Local time minus server time (ms), measured at connect. */
    public long getDeltaTime() {
        return deltaTime;
    }

    private void setStatus(final ConnectionStatusListener.ConnectionStatus newStatus) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> setStatus(newStatus));
            return;
        }
        if (status == newStatus) {
            return;
        }
        status = newStatus;
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(newStatus);
        }
    }

    private void startPolling(final int generation) {
        // Receiving is an HTTP poll of the relay every POLL_INTERVAL_MS on its own daemon thread,
        // and it ends once connectionGeneration moves on. The SDK keeps a long-lived connection to
        // its servers instead, so messages here can arrive up to one interval late.
        Thread thread = new Thread(() -> {
            while (generation == connectionGeneration) {
                pollOnce(generation);
                try {
                    Thread.sleep(POLL_INTERVAL_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "rong-poll");
        thread.setDaemon(true);
        thread.start();
    }

    private void pollOnce(final int generation) {
        final String pollToken = token;
        if (pollToken == null) {
            return;
        }
        try {
            final JSONArray messages = RelayClient.fetch(pollToken);
            if (messages.length() > 0) {
                mainHandler.post(() -> {
                    // taken off the relay already: kept unless the session changed meanwhile
                    if (generation == connectionGeneration || pollToken.equals(token)) {
                        deliver(messages);
                    }
                });
            }
        } catch (RelayClient.RelayException e) {
            // Any token refusal during a poll is reported as KICKED_OFFLINE_BY_OTHER_CLIENT,
            // whatever the relay's reason was. Polling then stops because the generation is
            // bumped, and there is no retry. Other failures only set NETWORK_UNAVAILABLE, and
            // polling goes on.
            if (e.isTokenRefused()) {
                mainHandler.post(() -> {
                    if (generation == connectionGeneration) {
                        connectionGeneration++;
                        setStatus(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
                    }
                });
            } else {
                setStatus(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
            }
            return;
        }
        if (status == ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE) {
            setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        }
    }

    /**
     * Fetches the waiting messages now, on the calling thread, and delivers them at once when called on
     * the main thread (else posts them there). For tests and pull-to-refresh.
     */
    public void fetchNow() {
        if (token == null) {
            return;
        }
        try {
            final JSONArray messages = RelayClient.fetch(token);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                deliver(messages);
            } else {
                mainHandler.post(() -> deliver(messages));
            }
        } catch (RelayClient.RelayException e) {
            Log.w(TAG, "fetch failed: " + e.getMessage());
        }
    }

    // ---- receiving ----

    private void deliver(JSONArray raw) {
        List<Message> received = new ArrayList<>();
        for (int i = 0; i < raw.length(); i++) {
            JSONObject item = raw.optJSONObject(i);
            if (item == null) {
                continue;
            }
            Message message = toMessage(item);
            if (message != null) {
                received.add(message);
            }
        }
        for (int i = 0; i < received.size(); i++) {
            Message message = received.get(i);
            int left = received.size() - 1 - i;
            if (message.getContent() instanceof RecallCommandMessage) {
                applyRecall(message, ((RecallCommandMessage) message.getContent()).getMessageUId());
                continue;
            }
            MessageContent content = message.getContent();
            if (content.getUserInfo() != null && content.getUserInfo().getUserId() != null) {
                userInfoCache.put(content.getUserInfo().getUserId(), content.getUserInfo());
            }
            int flag = MessageContent.flagOf(content);
            if ((flag & (MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)) != 0) {
                Record record = record(message.getConversationType(), message.getTargetId(), true);
                // Message ids come from one counter shared by every user's store that starts again
                // at 1 in each process, unlike the SDK's ids, which are kept in its database.
                message.setMessageId(nextMessageId++);
                record.messages.add(message);
                record.removed = false;
                record.conversation.setLatestMessage(message);
                boolean open = message.getConversationType() == openType && TextUtils.equals(message.getTargetId(), openTargetId);
                if ((flag & MessageTag.ISCOUNTED) != 0 && !open) {
                    record.conversation.setUnreadMessageCount(record.conversation.getUnreadMessageCount() + 1);
                } else {
                    message.setRead(true);
                }
            }
            if (onReceiveMessageListener != null) {
                try {
                    onReceiveMessageListener.onReceived(message, left);
                } catch (RuntimeException e) {
                    Log.e(TAG, "receive listener failed", e);
                }
            }
            for (OnReceiveMessageListener listener : receiveListeners) {
                listener.onReceived(message, left);
            }
            notifyChanged(message.getConversationType(), message.getTargetId());
        }
    }

    private Message toMessage(JSONObject item) {
        String objectName = item.optString("object_name", item.optString("objectName"));
        Object rawContent = item.opt("content");
        byte[] bytes = rawContent == null ? new byte[0] : String.valueOf(rawContent).getBytes(StandardCharsets.UTF_8);
        MessageContent content = decodeContent(objectName, bytes);
        // A payload whose object name is not registered, or that fails to decode, is dropped from
        // the batch and never stored or passed to listeners. The SDK keeps such messages as an
        // unknown-content message instead.
        if (content == null) {
            return null;
        }
        String from = item.optString("from", item.optString("sender", item.optString("from_uid")));
        Object rawType = item.opt("conversation_type");
        Conversation.ConversationType type = rawType instanceof Number
                ? Conversation.ConversationType.setValue(((Number) rawType).intValue())
                : Conversation.ConversationType.fromName(rawType == null ? null : String.valueOf(rawType));
        if (type == null) {
            type = Conversation.ConversationType.PRIVATE;
        }
        String targetId = from;
        if ((type == Conversation.ConversationType.GROUP || type == Conversation.ConversationType.DISCUSSION
                || type == Conversation.ConversationType.CHATROOM) && item.has("target_id")) {
            targetId = item.optString("target_id");
        }
        Message message = Message.obtain(targetId, type, content);
        message.setObjectName(objectName);
        message.setSenderUserId(from);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSentStatus(Message.SentStatus.RECEIVED);
        long sent = item.optLong("sent_time", 0);
        message.setSentTime(sent > 0 ? sent + deltaTime : System.currentTimeMillis());
        message.setUId(item.optString("uid", null));
        return message;
    }

    private void applyRecall(Message command, String uid) {
        Record record = record(command.getConversationType(), command.getTargetId(), false);
        if (record == null || uid == null) {
            return;
        }
        for (Message message : record.messages) {
            if (uid.equals(message.getUId())) {
                if (!message.isRead() && message.getMessageDirection() == Message.MessageDirection.RECEIVE
                        && record.conversation.getUnreadMessageCount() > 0) {
                    record.conversation.setUnreadMessageCount(record.conversation.getUnreadMessageCount() - 1);
                }
                message.setContent(new RecallNotificationMessage(command.getSenderUserId(),
                        command.getSentTime(), message.getObjectName()));
                notifyChanged(record.conversation.getConversationType(), record.conversation.getTargetId());
                return;
            }
        }
    }

    // ---- sending ----

    /** Stores the message (SENDING), hands it to the relay, then marks it SENT or FAILED. */
    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        // pushContent and pushData are ignored here: no push notification is ever produced,
        // whereas the SDK uses them as the remote notification's text and payload.
        if (message == null || message.getContent() == null || message.getConversationType() == null
                || TextUtils.isEmpty(message.getTargetId())) {
            if (callback != null) {
                mainHandler.post(() -> callback.onError(message, ErrorCode.PARAMETER_ERROR));
            }
            return;
        }
        MessageContent content = message.getContent();
        if (content.getUserInfo() == null && currentUserId != null && userInfoCache.get(currentUserId) != null) {
            content.setUserInfo(userInfoCache.get(currentUserId));
        }
        message.setSenderUserId(currentUserId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(Message.SentStatus.SENDING);
        message.setSentTime(System.currentTimeMillis() - deltaTime);
        message.setObjectName(MessageContent.objectNameOf(content));
        message.setUId(UUID.randomUUID().toString());
        message.setRead(true);
        int flag = MessageContent.flagOf(content);
        if ((flag & (MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)) != 0) {
            Record record = record(message.getConversationType(), message.getTargetId(), true);
            message.setMessageId(nextMessageId++);
            record.messages.add(message);
            record.removed = false;
            record.conversation.setLatestMessage(message);
            notifyChanged(message.getConversationType(), message.getTargetId());
        }
        if (callback != null) {
            callback.onAttached(message);
        }
        final String sendToken = token;
        if (sendToken == null || status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            finishSend(message, callback, ErrorCode.RC_NET_UNAVAILABLE);
            return;
        }
        final JSONObject wire = new JSONObject();
        try {
            wire.put("from", currentUserId);
            wire.put("to", message.getTargetId());
            wire.put("target_id", isGroupLike(message.getConversationType()) ? message.getTargetId() : currentUserId);
            wire.put("conversation_type", message.getConversationType().getName());
            wire.put("object_name", message.getObjectName());
            byte[] bytes = content.encode();
            wire.put("content", bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8));
            wire.put("uid", message.getUId());
            wire.put("sent_time", message.getSentTime());
        } catch (JSONException e) {
            finishSend(message, callback, ErrorCode.PARAMETER_ERROR);
            return;
        }
        sender.execute(() -> {
            ErrorCode error = null;
            try {
                RelayClient.send(sendToken, wire);
            } catch (RelayClient.RelayException e) {
                error = e.code < 0 ? ErrorCode.RC_NET_UNAVAILABLE : ErrorCode.RC_MSG_SEND_FAIL;
            }
            final ErrorCode result = error;
            mainHandler.post(() -> finishSend(message, callback, result));
        });
    }

    private void finishSend(Message message, IRongCallback.ISendMessageCallback callback, ErrorCode error) {
        message.setSentStatus(error == null ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
        notifyChanged(message.getConversationType(), message.getTargetId());
        if (callback != null) {
            if (error == null) {
                callback.onSuccess(message);
            } else {
                callback.onError(message, error);
            }
        }
    }

    private static boolean isGroupLike(Conversation.ConversationType type) {
        return type == Conversation.ConversationType.GROUP || type == Conversation.ConversationType.DISCUSSION
                || type == Conversation.ConversationType.CHATROOM;
    }

    /**
     * Recalls a sent message: the local copy becomes a RecallNotificationMessage and the other side is told
     * through the relay (RC:RcCmd with the message's relay id).
     */
    public void recallMessage(Message message, String pushContent, ResultCallback<RecallNotificationMessage> callback) {
        if (message == null || message.getUId() == null || message.getSentStatus() == Message.SentStatus.SENDING
                || message.getSentStatus() == Message.SentStatus.FAILED) {
            if (callback != null) {
                callback.onError(ErrorCode.RC_RECALL_PARAMETER_INVALID);
            }
            return;
        }
        // The local copy becomes a notice and the callback reports success at once, without
        // waiting for the relay. The recall command is sent with no callback, so its failure is
        // never reported. The SDK reports success only after its server accepts the recall.
        RecallNotificationMessage notice = new RecallNotificationMessage(currentUserId,
                System.currentTimeMillis() - deltaTime, message.getObjectName());
        message.setContent(notice);
        sendMessage(Message.obtain(message.getTargetId(), message.getConversationType(),
                RecallCommandMessage.obtain(message.getUId())), pushContent, null, null);
        notifyChanged(message.getConversationType(), message.getTargetId());
        if (callback != null) {
            callback.onSuccess(notice);
        }
    }

    // ---- the local store ----

    private Map<String, Record> store() {
        String key = currentUserId == null ? "" : currentUserId;
        Map<String, Record> store = stores.get(key);
        if (store == null) {
            store = new LinkedHashMap<>();
            stores.put(key, store);
        }
        return store;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + ":" + (targetId == null ? "" : targetId);
    }

    private Record record(Conversation.ConversationType type, String targetId, boolean create) {
        Map<String, Record> store = store();
        Record record = store.get(key(type, targetId));
        if (record == null && create) {
            record = new Record(Conversation.obtain(type, targetId, null));
            store.put(key(type, targetId), record);
        }
        return record;
    }

    private void notifyChanged(Conversation.ConversationType type, String targetId) {
        for (ConversationObserver observer : observers) {
            observer.onConversationChanged(type, targetId);
        }
    }

    /** The conversations shown to the user (of the given types; all when none given), latest first. */
    public List<Conversation> getConversationList(Conversation.ConversationType... types) {
        List<Conversation.ConversationType> wanted = types == null ? Collections.emptyList() : Arrays.asList(types);
        List<Conversation> list = new ArrayList<>();
        for (Record record : store().values()) {
            if (record.removed || record.messages.isEmpty()) {
                continue;
            }
            if (wanted.isEmpty() || wanted.contains(record.conversation.getConversationType())) {
                list.add(record.conversation);
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        return list;
    }

    /**
     * Up to count messages older than oldestMessageId (-1: the latest), newest first.
     */
    public List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count) {
        Record record = record(type, targetId, false);
        List<Message> result = new ArrayList<>();
        if (record == null) {
            return result;
        }
        for (int i = record.messages.size() - 1; i >= 0 && result.size() < count; i--) {
            Message message = record.messages.get(i);
            if (oldestMessageId < 0 || message.getMessageId() < oldestMessageId) {
                result.add(message);
            }
        }
        return result;
    }

    public int getUnreadCount(Conversation.ConversationType type, String targetId) {
        Record record = record(type, targetId, false);
        return record == null ? 0 : record.conversation.getUnreadMessageCount();
    }

    public int getTotalUnreadCount() {
        int total = 0;
        for (Record record : store().values()) {
            if (!record.removed) {
                total += record.conversation.getUnreadMessageCount();
            }
        }
        return total;
    }

    public boolean clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        Record record = record(type, targetId, false);
        if (record == null) {
            return false;
        }
        boolean hadUnread = record.conversation.getUnreadMessageCount() > 0;
        record.conversation.setUnreadMessageCount(0);
        for (Message message : record.messages) {
            message.setRead(true);
        }
        if (hadUnread) {
            notifyChanged(type, targetId);
        }
        return true;
    }

    /** Hides the conversation from the list (its messages stay; a new message shows it again). */
    public boolean removeConversation(Conversation.ConversationType type, String targetId) {
        Record record = record(type, targetId, false);
        if (record == null) {
            return false;
        }
        record.removed = true;
        record.conversation.setUnreadMessageCount(0);
        notifyChanged(type, targetId);
        return true;
    }

    /** Deletes the given messages of the conversation. */
    public boolean deleteMessages(Conversation.ConversationType type, String targetId, Message[] messages) {
        Record record = record(type, targetId, false);
        if (record == null || messages == null) {
            return false;
        }
        boolean changed = false;
        for (Message message : messages) {
            for (Iterator<Message> it = record.messages.iterator(); it.hasNext(); ) {
                Message stored = it.next();
                if (stored == message || (message != null && stored.getMessageId() == message.getMessageId())) {
                    it.remove();
                    changed = true;
                }
            }
        }
        record.conversation.setLatestMessage(record.messages.isEmpty() ? null : record.messages.get(record.messages.size() - 1));
        notifyChanged(type, targetId);
        return changed;
    }

    /** The discussion's members as known here: the current user and every sender in it. */
    public Discussion getDiscussion(String discussionId) {
        // Members are worked out only from the current user plus every sender seen in the local
        // messages, so a member who has not posted is missing. The SDK fetches the member list
        // from its server.
        Record record = record(Conversation.ConversationType.DISCUSSION, discussionId, false);
        if (record == null) {
            return null;
        }
        List<String> members = new ArrayList<>();
        if (currentUserId != null) {
            members.add(currentUserId);
        }
        for (Message message : record.messages) {
            if (message.getSenderUserId() != null && !members.contains(message.getSenderUserId())) {
                members.add(message.getSenderUserId());
            }
        }
        return new Discussion(discussionId, record.conversation.getConversationTitle(), members);
    }

    /** The conversation now on screen: its received messages are not counted as unread. */
    public void setOpenConversation(Conversation.ConversationType type, String targetId) {
        openType = type;
        openTargetId = targetId;
    }

    // ---- user info ----

    public void putUserInfo(UserInfo userInfo) {
        if (userInfo != null && userInfo.getUserId() != null) {
            userInfoCache.put(userInfo.getUserId(), userInfo);
        }
    }

    public UserInfo getUserInfo(String userId) {
        return userId == null ? null : userInfoCache.get(userId);
    }

    void runOnMain(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
