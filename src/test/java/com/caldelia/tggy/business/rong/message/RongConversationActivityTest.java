package com.caldelia.tggy.business.rong.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.caldelia.tggy.activity.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import server.Json;
import server.Store;
import server.handlers.ImRelay;

/**
 * Sending chat messages. A (a VIP) writes to B in the conversation screen: the text passes
 * the server's word check, goes through the IM relay and shows in A's list; B, signed in here
 * afterwards, receives it in the messages tab with an unread count.
 */
public class RongConversationActivityTest extends ChatTestSupport {

    @Test
    public void aTextSentByOneAccountReachesTheOther() {
        Store.Account b = account("13914000001", Store.FEMALE);
        Store.Account a = account("13914000002", Store.MALE);
        RongConversationActivity chat = openAsVip(a, b);
        ListView list = kitView(chat, "rc_list");

        type(chat, "你好，周末有空吗");
        await("the relay has the message", () -> {
            synchronized (store()) {
                return store().messages.containsKey(b.uid);
            }
        });
        List<Map<String, Object>> waiting;
        synchronized (store()) {
            waiting = store().messages.get(b.uid);
        }
        assertEquals(1, waiting.size());
        assertEquals(a.uid, waiting.get(0).get("from"));
        assertTrue(String.valueOf(waiting.get(0).get("message")).contains("你好，周末有空吗"));
        await("the sent text in A's list", () -> shows(list, "你好，周末有空吗"));

        // B signs in here and opens the messages tab: A's conversation with one unread message.
        chat.finish();
        signInAndConnect(b);
        RongIMClient.getInstance().fetchNow();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new android.content.Intent().putExtra(MainActivity.EXTRA_TAB, 2)).setup().get();
        ShadowLooper.idleMainLooper();
        ListView conversations = kitView(main, "rc_list");
        await("A's conversation in B's list", () -> shows(conversations, "你好，周末有空吗"));
        assertTrue(shows(conversations, a.nickname));
        assertEquals(1, RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE, a.uid));
        assertFalse(ShadowToast.shownToastCount() > 0 && "消息发送失败，涉嫌包含敏感内容".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aTextSentAfterAQuotedReplyIsNoQuote() {
        Store.Account b = account("13914000011", Store.FEMALE);
        Store.Account a = account("13914000012", Store.MALE);
        RongConversationActivity chat = openAsVip(a, b);
        ListView list = kitView(chat, "rc_list");
        type(chat, "第一条");
        await("the first text in A's list", () -> shows(list, "第一条"));

        // A quotes the first text (long press, 引用), replies, then sends an ordinary text.
        ((View) find(list, "第一条").getParent()).performLongClick();
        find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "引用").performClick();
        type(chat, "回复");
        await("the reply in A's list", () -> shows(list, "回复"));
        type(chat, "第三条");
        await("three messages at the relay", () -> {
            synchronized (store()) {
                return store().messages.containsKey(b.uid) && store().messages.get(b.uid).size() == 3;
            }
        });
        List<Map<String, Object>> waiting;
        synchronized (store()) {
            waiting = store().messages.get(b.uid);
        }
        assertEquals("RC:ReferenceMsg", ((Map<?, ?>) waiting.get(1).get("message")).get("object_name"));
        assertEquals("RC:TxtMsg", ((Map<?, ?>) waiting.get(2).get("message")).get("object_name"));
        assertTrue(String.valueOf(waiting.get(2).get("message")).contains("第三条"));
    }

    @Test
    public void aWeChatCardWithoutExtraShowsInTheConversation() {
        Store.Account b = account("13914000021", Store.FEMALE);
        Store.Account a = account("13914000022", Store.MALE);
        RongConversationActivity chat = openAsVip(a, b);
        ListView list = kitView(chat, "rc_list");

        // a WeChat card that names no nickname to highlight, so it carries no extra
        synchronized (store()) {
            ImRelay.deliver(store(), b.uid, a.uid, Json.obj("object_name", "RC:WechatServerCard", "conversation_type", "private",
                    "content", Json.write(Json.obj("content", "微信号 wx123456", "server_link", "wx123456"))));
        }
        RongIMClient.getInstance().fetchNow();
        await("the card in A's list", () -> shows(list, "微信号 wx123456"));
    }

    /** A, made a VIP, signs in and opens the conversation with B, which shows once the chat is allowed. */
    private static RongConversationActivity openAsVip(Store.Account a, Store.Account b) {
        synchronized (store()) {
            a.vipUntil = System.currentTimeMillis() + 86_400_000L;
        }
        signInAndConnect(a);
        RongConversationActivity chat = openConversation(
                conversationIntent(Conversation.ConversationType.PRIVATE, b.uid, b.nickname)).get();
        await("the chat permission", () -> kitView(chat, "rc_list").getVisibility() == View.VISIBLE);
        return chat;
    }
}
