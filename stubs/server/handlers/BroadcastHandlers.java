/*
 * Registers the broadcast actions in the route map given to it; broadcasts live in
 * store.broadcasts under ids from Store.nextId. Every list is sorted by falling id, so the newest
 * come first, and is filtered through shown(): the owner must exist, must not be logged off, and
 * neither side may have blacklisted the other. Publishing must pass the Gates.check gate for
 * action 5, and for a non-VIP it then removes the bought publish unlock, so each purchase covers
 * one post. A like toggles membership in supporters, and a sign-up appends the caller to joiners
 * with its time, which the detail pages through.
 */
package server.handlers;

import server.AppServer;
import server.Goods;
import server.Req;
import server.Req.ApiError;
import server.Store;
import server.Store.Account;
import server.Store.Broadcast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: module "broadcast" (feed, own and others' lists,
 * detail with sign-ups, publish, delete, lists of sign-ups and likes) and the broadcast side of
 * user/add_action (1 like, 2 sign up).
 */
public final class BroadcastHandlers {
    private BroadcastHandlers() {
    }

    public static void register(Map<String, AppServer.Handler> routes) {
        routes.put("get_broadcast", BroadcastHandlers::feed);
        routes.put("get_broadcast_self_peer", BroadcastHandlers::ofUser);
        routes.put("get_broadcast_detail", BroadcastHandlers::detail);
        routes.put("add_broadcast", BroadcastHandlers::add);
        routes.put("delete_broadcast", BroadcastHandlers::delete);
        routes.put("get_invite_join_list", r -> {
            Account me = r.me();
            List<Object> l = new ArrayList<>();
            for (Broadcast b : newestFirst(r.store)) {
                if (b.joiners.contains(me.uid) && shown(r.store, me, b)) l.add(Views.broadcast(r.store, me, b, null));
            }
            return Views.hasMore(r, l);
        });
        routes.put("get_like_data", r -> {
            Account me = r.me();
            List<Object> l = new ArrayList<>();
            for (Broadcast b : newestFirst(r.store)) {
                if (b.supporters.contains(me.uid) && shown(r.store, me, b)) l.add(Views.broadcast(r.store, me, b, null));
            }
            return Views.hasMore(r, l);
        });
    }

    static List<Broadcast> newestFirst(Store store) {
        List<Broadcast> l = new ArrayList<>(store.broadcasts.values());
        l.sort((a, b) -> Integer.compare(b.id, a.id));
        return l;
    }

    static boolean shown(Store store, Account me, Broadcast b) {
        Account owner = store.accounts.get(b.uid);
        return owner != null && owner.loggedOffAt == 0 && store.visible(me, owner);
    }

    private static Object feed(Req r) {
        Account me = r.me();
        int city = r.integer("city_id", 0);
        int sex = r.has("sex") ? r.integer("sex", -1) : -1;
        List<Object> l = new ArrayList<>();
        for (Broadcast b : newestFirst(r.store)) {
            if (!shown(r.store, me, b)) continue;
            if (city != 0 && b.cityId != city) continue;
            if (sex >= 0 && r.store.accounts.get(b.uid).sex != sex) continue;
            l.add(Views.broadcast(r.store, me, b, null));
        }
        Map<String, Object> data = Views.paged(r, l, "data");
        // The app adds banner_data as a list item whenever it is present, so it is left out when empty.
        if (!r.store.banners.isEmpty()) data.put("banner_data", new ArrayList<>(r.store.banners));
        data.put("top_item", new ArrayList<>());
        return data;
    }

    private static Object ofUser(Req r) {
        Account me = r.me();
        Account owner = r.str("peer_uid").isEmpty() ? me : r.peer("peer_uid");
        List<Object> l = new ArrayList<>();
        if (r.store.visible(me, owner)) {
            for (Broadcast b : newestFirst(r.store)) if (b.uid.equals(owner.uid)) l.add(Views.broadcast(r.store, me, b, null));
        }
        return Views.paged(r, l, "data");
    }

    static Broadcast find(Req r) {
        Broadcast b = r.store.broadcasts.get(r.integer("broadcast_id", -1));
        if (b == null || !shown(r.store, r.account, b)) throw Req.fail("动态不存在或已删除");
        return b;
    }

    private static Object detail(Req r) {
        Account me = r.me();
        Broadcast b = find(r);
        List<Object> joined = new ArrayList<>();
        for (String uid : b.joiners) {
            Account a = r.store.accounts.get(uid);
            if (a == null || !r.store.visible(me, a)) continue;
            Map<String, Object> u = Views.brief(a);
            u.put("create_time", Store.time(b.joinTimes.getOrDefault(uid, b.created)));
            u.put("time_distance", "");
            joined.add(u);
        }
        int off = r.offset(), limit = Views.limit(r);
        Map<String, Object> data = Views.broadcast(r.store, me, b, Views.page(joined, off, limit));
        data.put("paging", Views.paging(off, limit, off + limit < joined.size()));
        return data;
    }

    /** Publishing passes the get_permission gate (action 5); a bought publish is used up. */
    private static Object add(Req r) {
        Account me = r.me();
        if (r.str("content").trim().isEmpty()) throw Req.fail("请输入内容");
        Map<String, Object> gate = Gates.check(r.store, me, null, 5, "");
        int ot = (Integer) gate.get("order_type");
        if ((Integer) gate.get("permission") != 1) {
            throw new ApiError(10010, (String) gate.get("permission_msg"),
                    Gates.denial(r.store, me, null, ot, (String) gate.get("permission_title"), (String) gate.get("permission_msg")));
        }
        if (!me.isVip()) me.unlocks.remove(Goods.unlockKey(ot, "publish"));
        Broadcast b = new Broadcast();
        b.id = r.store.nextId();
        b.uid = me.uid;
        b.content = r.str("content");
        b.appointDate = r.str("appoint_date");
        b.exContent = r.str("ex_content");
        b.cityId = r.integer("city_id", me.cityId);
        b.cityName = CommonHandlers.cityName(b.cityId);
        b.allowJoin = r.integer("allow_join", 1);
        b.type = r.integer("broadcast_type", 0);
        b.label = r.list("label");
        b.imgData = r.list("img_data");
        r.store.broadcasts.put(b.id, b);
        r.msg = "发布成功";
        return "";
    }

    private static Object delete(Req r) {
        Account me = r.me();
        Broadcast b = r.store.broadcasts.get(r.integer("broadcast_id", -1));
        if (b == null || !b.uid.equals(me.uid)) throw Req.fail("动态不存在或已删除");
        r.store.broadcasts.remove(b.id);
        r.msg = "删除成功";
        return "";
    }

    /** add_action 1: like / unlike a broadcast (a second like takes it back). */
    static Object like(Req r, Account me) {
        Broadcast b = r.store.broadcasts.get(r.integer("related_id", -1));
        if (b == null || !shown(r.store, me, b)) throw Req.fail("动态不存在或已删除");
        if (!b.supporters.remove(me.uid)) b.supporters.add(me.uid);
        return "";
    }

    /** add_action 2: sign up for a broadcast of the other sex. */
    static Object signUp(Req r, Account me) {
        Broadcast b = r.store.broadcasts.get(r.integer("related_id", -1));
        if (b == null || !shown(r.store, me, b)) throw Req.fail("动态不存在或已删除");
        if (b.uid.equals(me.uid)) throw Req.fail("不能报名自己的动态");
        if (b.allowJoin == 0) throw Req.fail("该动态不允许报名");
        Account owner = r.store.accounts.get(b.uid);
        if (Gates.sameSex(me, owner)) throw Req.fail("不能报名同性的动态");
        if (b.joiners.contains(me.uid)) throw Req.fail("你已报名");
        b.joiners.add(me.uid);
        b.joinTimes.put(me.uid, System.currentTimeMillis());
        r.msg = "报名成功";
        return "";
    }
}
