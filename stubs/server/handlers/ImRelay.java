package server.handlers;

import server.AppServer;
import server.Json;
import server.Req;
import server.Store;
import server.Store.Account;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: the IM relay used by the RongCloud stand-in, two
 * plain JSON actions with the usual envelope and the usual session header ({@code authentication}):
 * <ul>
 * <li>{@code POST <base>/im/send_message}, params {@code {"to":"<uid>","message":<any JSON value>}}
 * (inside {"params":{…}} or bare) → {@code data:{"id":<int>,"time":<ms>}}. The message is queued
 * for the receiver as sent by the caller. Unknown receivers answer code 10001, a blacklist between
 * the two answers code 1. Who may start a chat is decided before, by homepage/peer_contact_v2.</li>
 * <li>{@code POST <base>/im/fetch_messages} → {@code data:[{"id","from","to","time","message"}…]}:
 * every message waiting for the caller, oldest first; they are removed from the queue.</li>
 * </ul>
 * Notices of the server itself (invitations to verify or upload) come with {@code from:"system"}.
 */
public final class ImRelay {
    private ImRelay() {
    }

    public static void register(Map<String, AppServer.Handler> routes) {
        routes.put("send_message", ImRelay::send);
        routes.put("fetch_messages", ImRelay::fetch);
    }

    /** Queues a message for a uid; returns the queued entry. */
    public static Map<String, Object> deliver(Store store, String from, String to, Object message) {
        Map<String, Object> m = Json.obj("id", store.nextId(), "from", from, "to", to,
                "time", System.currentTimeMillis(), "message", message);
        store.messages.computeIfAbsent(to, k -> new ArrayList<>()).add(m);
        return m;
    }

    private static Object send(Req r) {
        Account me = r.me();
        Account to = r.peer("to");
        if (!r.store.visible(me, to)) throw Req.fail("对方已将你拉黑或你已拉黑对方");
        Map<String, Object> m = deliver(r.store, me.uid, to.uid, r.params.get("message"));
        return Json.obj("id", m.get("id"), "time", m.get("time"));
    }

    private static Object fetch(Req r) {
        Account me = r.me();
        List<Map<String, Object>> waiting = r.store.messages.remove(me.uid);
        return waiting == null ? new ArrayList<>() : waiting;
    }
}
