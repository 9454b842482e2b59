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
 * Part of the stand-in for the app's backend: the IM relay used by the RongCloud stand-in
 * (io.rong.imlib.RelayClient), plain JSON actions with the usual envelope. The caller is named by the
 * {@code authentication} header, which may carry either the session token or the account's IM token
 * (the login's {@code im_token}, which the app hands to RongIM.connect); a token that is neither answers code 5.
 * <ul>
 * <li>{@code POST <base>/im/connect} → {@code data:{"uid":<uid>,"server_time":<ms>}}: the token's user.</li>
 * <li>{@code POST <base>/im/send_message}, params {@code {"to":"<uid>","message":<any JSON value>}}
 * (inside {"params":{…}} or bare) → {@code data:{"id":<int>,"time":<ms>}}. The message is queued
 * for the receiver as sent by the caller. Unknown receivers answer code 10001, a blacklist between
 * the two answers code 1. Who may start a chat is decided before, by homepage/peer_contact_v2.</li>
 * <li>{@code POST <base>/im/fetch_messages} → {@code data:[{"id","from","to","time","message"}…]}:
 * every message waiting for the caller, oldest first; they are removed from the queue.</li>
 * </ul>
 * Notices of the server itself (invitations to verify or upload) come with {@code from:"system"}.
 * Red packets are relayed as the sender's chat messages: CR:RedPackageMsg to the receiver once the
 * order is paid (Goods.deliver), CR:RedPackageGetMsg to the sender once it is taken (receive_red_bag).
 */
public final class ImRelay {
    private ImRelay() {
    }

    public static void register(Map<String, AppServer.Handler> routes) {
        routes.put("connect", r -> Json.obj("uid", caller(r).uid, "server_time", System.currentTimeMillis()));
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

    /** The caller by session token or by IM token; a token that is neither ends the call with code 5. */
    private static Account caller(Req r) {
        if (r.account != null) return r.account;
        Account a = r.store.byImToken(r.token);
        if (a == null) throw new Req.ApiError(5, "IM token无效,请重新登录");
        a.lastSeen = System.currentTimeMillis();
        return a;
    }

    private static Object send(Req r) {
        Account me = caller(r);
        Account to = r.peer("to");
        if (!r.store.visible(me, to)) throw Req.fail("对方已将你拉黑或你已拉黑对方");
        Map<String, Object> m = deliver(r.store, me.uid, to.uid, r.params.get("message"));
        return Json.obj("id", m.get("id"), "time", m.get("time"));
    }

    private static Object fetch(Req r) {
        Account me = caller(r);
        List<Map<String, Object>> waiting = r.store.messages.remove(me.uid);
        return waiting == null ? new ArrayList<>() : waiting;
    }
}
