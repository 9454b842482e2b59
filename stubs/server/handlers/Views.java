package server.handlers;

import server.Json;
import server.Req;
import server.Store;
import server.Store.Account;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: how accounts, broadcasts and lists look on the wire,
 * shared by the handler modules.
 */
final class Views {
    private Views() {
    }

    static final int PAGE = 20;

    static int sexOut(Account a) {
        return a.sex == Store.SEX_UNKNOWN ? -1 : a.sex;
    }

    /** data of LoginResponse (also the body of the 10002 cooling-off answer). */
    static Map<String, Object> login(Account a, String token) {
        return Json.obj("token", token == null ? "" : token, "uid", a.uid, "self_uid", a.uid, "IM_id", a.uid,
                "im_token", a.imToken, "nickname", a.nickname, "icon", a.icon, "sex", sexOut(a),
                "city_id", a.cityId, "city_name", a.cityName, "is_vip", a.isVip() ? 1 : 0,
                "is_confirmed", a.confirmed ? 1 : 0, "data_completed", a.dataCompleted ? 1 : 0,
                "account_type", 1, "order_type", 0, "invite_code", "", "invite_code_price", 0,
                "invite_code_msg", "", "invite_code_completed", 1, "need_confirm", 0, "android_in_check", 0,
                "minor_mode_on", a.youngMode ? 1 : 0);
    }

    /** Small user card: uid/icon/nickname/sex/vip/confirmed. */
    static Map<String, Object> brief(Account a) {
        return Json.obj("uid", a.uid, "peer_uid", a.uid, "icon", a.icon, "nickname", a.nickname, "sex", sexOut(a),
                "age", a.age, "work", a.work, "is_single", a.isSingle, "city_id", a.cityId, "city_name", a.cityName,
                "is_vip", a.isVip() ? 1 : 0, "is_confirmed", a.confirmed ? 1 : 0, "is_real_account", 1);
    }

    static List<Object> images(Account a, int type) {
        List<Object> l = new ArrayList<>();
        for (Store.Media m : a.media) if (m.type == type && m.status == 1) l.add(m.url);
        return l;
    }

    static int count(Account a, int type) {
        int n = 0;
        for (Store.Media m : a.media) if (m.type == type) n++;
        return n;
    }

    static String distance(Account me, Account other) {
        if (me == null || (me.lat == 0 && me.lon == 0) || (other.lat == 0 && other.lon == 0)) return "";
        double dLat = Math.toRadians(other.lat - me.lat), dLon = Math.toRadians(other.lon - me.lon);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(me.lat))
                * Math.cos(Math.toRadians(other.lat)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double km = 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
        return String.format("%.1f", km);
    }

    static boolean hidesDistance(Account a) {
        return a.privacy.getOrDefault("hide_distance", 0) == 1;
    }

    /** An item of the home, favour and search lists. */
    static Map<String, Object> homeItem(Account me, Account a) {
        Map<String, Object> m = brief(a);
        String d = hidesDistance(a) ? "" : distance(me, a);
        List<Object> imgs = images(a, 1);
        m.put("distance", d);
        m.put("distance_str", d.isEmpty() ? "" : d + "km");
        m.put("last_log_time", Store.time(a.lastSeen));
        m.put("last_log_time_type", 0);
        m.put("file_url", imgs.isEmpty() ? a.icon : imgs.get(0));
        m.put("img_data", imgs);
        m.put("img_num", count(a, 1));
        m.put("video_num", count(a, 2));
        m.put("in_favor", me != null && me.favors.contains(a.uid) ? 1 : 0);
        m.put("bought_times", 0);
        m.put("new_user", System.currentTimeMillis() - a.created < 24L * 3600 * 1000 ? 1 : 0);
        return m;
    }

    /** InviteData: a broadcast as the lists and the detail page show it. */
    static Map<String, Object> broadcast(Store store, Account me, Store.Broadcast b, List<Object> joinUsers) {
        Account owner = store.accounts.get(b.uid);
        Map<String, Object> m = brief(owner);
        m.put("broadcast_id", b.id);
        m.put("appoint_date", b.appointDate);
        m.put("appoint_time", 0);
        m.put("support_num", b.supporters.size());
        m.put("join_num", b.joiners.size());
        m.put("is_past_due", 0);
        m.put("is_joined", me != null && b.joiners.contains(me.uid) ? 1 : 0);
        m.put("is_supported", me != null && b.supporters.contains(me.uid) ? 1 : 0);
        m.put("allow_join", b.allowJoin);
        m.put("city_id", b.cityId);
        m.put("city_name", b.cityName);
        m.put("create_time", Store.time(b.created));
        m.put("time_distance", "刚刚");
        m.put("content", b.content);
        m.put("ex_content", b.exContent);
        m.put("show_ex_content", b.exContent.isEmpty() ? 0 : 1);
        m.put("label", b.label);
        m.put("img_data", b.imgData);
        m.put("join_users", joinUsers == null ? new ArrayList<>() : joinUsers);
        return m;
    }

    /** The request's page size: its "limit" where it is sent, else 20 (0 is a request field left unset). */
    static int limit(Req r) {
        int limit = r.integer("limit", 0);
        return limit > 0 ? limit : PAGE;
    }

    static Map<String, Object> paging(int offset, int limit, boolean hasMore) {
        return Json.obj("offset", offset, "limit", limit, "has_more", hasMore ? 1 : 0);
    }

    /** One page of a list: the items at offset..offset+limit. */
    static <T> List<T> page(List<T> all, int offset, int limit) {
        if (offset >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + limit)));
    }

    /** {paging, <listKey>: page} for the list at the request's offset and limit. */
    static Map<String, Object> paged(Req r, List<?> all, String listKey) {
        int off = r.offset(), limit = limit(r);
        return Json.obj("paging", paging(off, limit, off + limit < all.size()), listKey, page(all, off, limit));
    }

    /** {has_more, data: page} (favour and like lists). */
    static Map<String, Object> hasMore(Req r, List<?> all) {
        int off = r.offset(), limit = limit(r);
        return Json.obj("has_more", off + limit < all.size() ? 1 : 0, "data", page(all, off, limit));
    }
}
