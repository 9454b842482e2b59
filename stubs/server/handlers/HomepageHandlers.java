package server.handlers;

import server.AppServer;
import server.Goods;
import server.Json;
import server.Req;
import server.Req.ApiError;
import server.Store;
import server.Store.Account;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: module "homepage" (home list and search, greetings,
 * ranking, detail pages, contact gate, ratings, reports, invitations to verify/upload, burn reads).
 */
public final class HomepageHandlers {
    private HomepageHandlers() {
    }

    static final String[] COMMENT_NAMES = {"靠谱", "有趣", "颜值高", "不回消息", "虚假照片"};

    public static void register(Map<String, AppServer.Handler> routes) {
        routes.put("get_homepage", HomepageHandlers::homepage);
        routes.put("get_greeting_list", HomepageHandlers::greetings);
        routes.put("get_ranking", HomepageHandlers::ranking);
        routes.put("peer_info_basic", HomepageHandlers::peerInfo);
        routes.put("peer_info_new_user", r -> {
            r.peer("peer_uid");
            return "";
        });
        routes.put("peer_img_video", r -> {
            Account me = r.me();
            return Views.paged(r, files(r.store, me, r.peer("peer_uid")), "data");
        });
        routes.put("peer_contact", HomepageHandlers::peerContact);
        routes.put("peer_contact_v2", HomepageHandlers::peerContactV2);
        routes.put("get_comment", HomepageHandlers::getComment);
        routes.put("add_comment", HomepageHandlers::addComment);
        routes.put("add_report", HomepageHandlers::addReport);
        routes.put("update_report", HomepageHandlers::updateReport);
        routes.put("get_report_detail", r -> {
            Store.Report rep = ownReport(r);
            return Json.obj("content", rep.content, "img_urls", rep.imgUrls, "allow_reload", 1, "report_type", rep.reportType);
        });
        routes.put("apply_top", HomepageHandlers::applyTop);
        routes.put("invite_auth", r -> invite(r, "邀请你完成真人认证"));
        routes.put("invite_upload", r -> invite(r, "邀请你上传照片"));
        routes.put("read_snap_img", r -> {
            r.peer("peer_uid");
            r.me().burned.add(r.str("img_url"));
            return "";
        });
        routes.put("send_chat", r -> {
            r.me().chattedWith.add(r.peer("peer_uid").uid);
            return "";
        });
    }

    /** Accounts another account may see in lists: complete, active, not hidden, not blacklisted either way. */
    static List<Account> listable(Store store, Account me) {
        List<Account> l = new ArrayList<>();
        for (Account a : store.accounts.values()) {
            if (me != null && a.uid.equals(me.uid)) continue;
            if (!a.dataCompleted || a.loggedOffAt != 0 || a.privacy.getOrDefault("hide_self", 0) == 1) continue;
            if (!store.visible(me, a)) continue;
            l.add(a);
        }
        return l;
    }

    /**
     * get_type 1 nearby (by distance), 2/5 recommended in the city, 3 newest; "nickname" searches;
     * the list shows the other sex of the caller (or the "sex" sent when the caller's is unknown).
     */
    private static Object homepage(Req r) {
        Account me = r.me();
        if (r.has("lat") && r.has("lon") && r.dbl("lat", 0) != 0) {
            me.lat = r.dbl("lat", 0);
            me.lon = r.dbl("lon", 0);
        }
        int type = r.integer("get_type", 1);
        // the browsing city (city_id); refresh_city_id is the located city, 0 without a fix
        int city = r.integer("city_id", 0) != 0 ? r.integer("city_id", 0) : r.integer("refresh_city_id", 0);
        int sex = me.sex == Store.SEX_UNKNOWN ? r.integer("sex", -1) : 1 - me.sex;
        String nick = r.str("nickname").trim();
        List<Account> l = new ArrayList<>();
        for (Account a : listable(r.store, me)) {
            if (sex >= 0 && a.sex != sex) continue;
            if (!nick.isEmpty() && !a.nickname.contains(nick) && !a.uid.equals(nick)) continue;
            if ((type == 2 || type == 5) && city != 0 && a.cityId != city) continue;
            l.add(a);
        }
        if (type == 1) {
            l.sort(Comparator.comparingDouble(a -> {
                String d = Views.distance(me, a);
                return d.isEmpty() ? Double.MAX_VALUE : Double.parseDouble(d);
            }));
        } else {
            l.sort(Comparator.comparingLong((Account a) -> -a.created));
        }
        l.sort(Comparator.comparingInt(a -> a.topUntil > System.currentTimeMillis() ? 0 : 1));
        List<Object> items = new ArrayList<>();
        for (Account a : l) items.add(Views.homeItem(me, a));
        Map<String, Object> data = Views.paged(r, items, "data");
        data.put("current_city_end", r.offset() + Views.limit(r) >= items.size() ? 1 : 0);
        return data;
    }

    private static Object greetings(Req r) {
        Account me = r.me();
        List<Object> out = new ArrayList<>();
        for (Account a : listable(r.store, me)) {
            if (me.sex != Store.SEX_UNKNOWN && a.sex == me.sex) continue;
            out.add(Json.obj("uid", a.uid, "icon", a.icon, "nickname", a.nickname, "content", "你好,很高兴认识你"));
            if (out.size() == 9) break;
        }
        return out;
    }

    private static Object ranking(Req r) {
        Account me = r.account;
        Map<String, Integer> fans = new HashMap<>();
        for (Account a : r.store.accounts.values()) for (String f : a.favors) fans.merge(f, 1, Integer::sum);
        List<Account> l = listable(r.store, me);
        long now = System.currentTimeMillis();
        l.sort(Comparator.comparingInt((Account a) -> a.topUntil > now ? 0 : 1)
                .thenComparingInt(a -> -fans.getOrDefault(a.uid, 0)));
        List<Object> out = new ArrayList<>();
        for (Account a : l.subList(0, Math.min(20, l.size()))) out.add(Json.obj("uid", a.uid, "icon", a.icon, "nickname", a.nickname));
        return out;
    }

    /**
     * The peer's photos and videos as file_data; a hidden album opens only by VIP or a paid unlock.
     * file_type as the detail page reads it: 1 photo, 2 burn photo, 3 burn photo already seen, 4 video.
     */
    static List<Object> files(Store store, Account me, Account peer) {
        List<Object> out = new ArrayList<>();
        if (!albumOpen(me, peer)) return out;
        for (Store.Media m : peer.media) {
            if ((m.type != 1 && m.type != 2) || m.status != 1) continue;
            int fileType = m.type == 2 ? 4 : !m.snap ? 1 : me.burned.contains(m.url) ? 3 : 2;
            out.add(Json.obj("file_url", m.url, "file_type", fileType, "description", m.type == 1 ? (m.snap ? 1 : 0) : m.description,
                    "is_self", m.self ? 1 : 0));
        }
        return out;
    }

    /** Whether me sees peer's album: their own, a shown one, as VIP or after a paid unlock (order type 21). */
    static boolean albumOpen(Account me, Account peer) {
        return me.uid.equals(peer.uid) || peer.privacy.getOrDefault("show_album", 1) == 1 || me.isVip()
                || Gates.unlocked(me, peer, Store.OT_ALBUM);
    }

    /**
     * peer_info_basic: the contact gate's data, except order_type and price, which both pages' album
     * locks pay (the contact's order comes from get_permission and peer_contact_v2); show_album is 0
     * while the album is shut to me.
     */
    private static Object peerInfo(Req r) {
        Account me = r.me();
        Account p = r.peer("peer_uid");
        if (!me.uid.equals(p.uid)) {
            me.lastSeen = System.currentTimeMillis();
            p.visitors.removeIf(v -> me.uid.equals(v.get("uid")));
            p.visitors.add(0, Json.obj("uid", me.uid, "time", System.currentTimeMillis()));
        }
        Map<String, Object> gate = Gates.check(r.store, me, p, 2, "");
        Map<String, Object> d = Gates.contactData(r.store, me, p, (Integer) gate.get("permission"),
                Store.OT_CONTACT, (String) gate.get("permission_title"), (String) gate.get("permission_msg"));
        d.put("order_type", Store.OT_ALBUM);
        d.put("price", (int) (Goods.priceFen(Store.OT_ALBUM) / 100));
        d.putAll(Views.homeItem(me, p));
        List<Object> files = files(r.store, me, p);
        List<Object> audios = new ArrayList<>();
        for (Store.Media m : p.media) if (m.type == 5) audios.add(m);
        Store.Media audio = audios.isEmpty() ? null : (Store.Media) audios.get(0);
        int supports = 0;
        List<Object> bImgs = new ArrayList<>();
        for (Store.Broadcast b : r.store.broadcasts.values()) {
            if (!b.uid.equals(p.uid)) continue;
            supports += b.supporters.size();
            bImgs.addAll(b.imgData);
        }
        for (Account a : r.store.accounts.values()) if (a.likedUsers.contains(p.uid)) supports++;
        boolean sameSex = Gates.sameSex(me, p);
        d.putAll(Json.obj("height", p.height, "weight", p.weight, "breast", p.breast,
                "chest_circumference", p.chestCircumference, "pay_type", p.payType,
                "date_type", p.dateType, "label", p.label, "broadcast_imgs", bImgs,
                "show_audio", audio == null ? 0 : 1, "audio_url", audio == null ? "" : audio.url,
                "audio_duration", audio == null ? "0" : String.valueOf(audio.description),
                "is_supported", me.likedUsers.contains(p.uid) ? 1 : 0, "support_num", supports,
                "show_album", me.uid.equals(p.uid) ? p.privacy.getOrDefault("show_album", 1) : albumOpen(me, p) ? 1 : 0,
                "file_data", files, "report_msg", sameSex ? "同性之间不能举报" : "",
                "report_permission", sameSex ? 0 : 1,
                "share_title", p.nickname, "share_url", "", "share_content", "",
                "show_share_button_new_user", 0, "share_permission_new_user", 0, "no_share_permission_content", ""));
        return d;
    }

    private static Object peerContact(Req r) {
        Account me = r.me();
        Account p = r.peer("peer_uid");
        Map<String, Object> gate = Gates.check(r.store, me, p, 2, "");
        if ((Integer) gate.get("permission") != 1) {
            throw new ApiError(10010, (String) gate.get("permission_msg"),
                    Gates.denial(r.store, me, p, Store.OT_CONTACT, (String) gate.get("permission_title"), (String) gate.get("permission_msg")));
        }
        return Json.obj("wechat", p.wechat, "qq", p.qq);
    }

    /**
     * The chat (get_type 1) and contact (get_type 2) gate. Open for VIP or a paid unlock of that
     * peer; for chat, confirm_get=1 spends one bought chat card. Else 10010 with the pay/VIP data,
     * except the first contact look (get_type 2, confirm_get 0): it answers the pay/VIP data or,
     * when open, the "to_wechat" button, which asks again with confirm_get 1 for the number.
     * A chat between a user and service staff is open.
     */
    private static Object peerContactV2(Req r) {
        Account me = r.me();
        Account p = r.peer("peer_uid");
        int getType = r.integer("get_type", 2);
        int ot = getType == 1 ? Store.OT_MESSAGE : Store.OT_CONTACT;
        boolean staffChat = getType == 1 && (me.serviceStaff || p.serviceStaff);
        if (!r.store.visible(me, p)) {
            throw new ApiError(10010, "对方已将你拉黑或你已拉黑对方", Gates.denial(r.store, me, p, ot, "提示", "对方已将你拉黑或你已拉黑对方"));
        }
        if (Gates.sameSex(me, p) && !staffChat) {
            throw new ApiError(10010, "同性之间不能私聊", Gates.denial(r.store, me, p, ot, "提示", "同性之间不能私聊"));
        }
        boolean open = staffChat || me.uid.equals(p.uid) || me.isVip() || Gates.unlocked(me, p, ot);
        if (!open && getType == 1 && r.integer("confirm_get", 0) == 1 && me.chatCards > 0) {
            me.chatCards--;
            me.unlocks.put(Goods.unlockKey(ot, p.uid), System.currentTimeMillis());
            open = true;
        }
        if (!open && getType == 2 && r.integer("confirm_get", 0) == 0) {
            return Gates.denial(r.store, me, p, ot, "查看联系方式", "开通会员或支付" + Store.money(Goods.priceFen(ot)) + "元后可查看联系方式");
        }
        if (!open) {
            String title = getType == 1 ? "发起私聊" : "查看联系方式";
            throw new ApiError(10010, "开通会员或支付后才能" + title,
                    Gates.denial(r.store, me, p, ot, title, "开通会员或支付" + Store.money(Goods.priceFen(ot)) + "元后可" + title));
        }
        return Gates.contactData(r.store, me, p, 1, ot, "", "");
    }

    private static Object getComment(Req r) {
        Account me = r.me();
        Account p = r.peer("related_uid");
        Map<String, Integer> counts = r.store.comments.getOrDefault(p.uid, new HashMap<>());
        List<Object> data = new ArrayList<>();
        for (int k = 0; k < COMMENT_NAMES.length; k++) {
            data.add(Json.obj("comment_id", k + 1, "comment_name", COMMENT_NAMES[k],
                    "comment_num", counts.getOrDefault(COMMENT_NAMES[k], 0), "icon", "", "gray_icon", ""));
        }
        boolean same = Gates.sameSex(me, p) || me.uid.equals(p.uid);
        return Json.obj("comment_permission", same ? 0 : 1, "report_permission", same ? 0 : 1,
                "comment_msg", same ? "不能评价同性或自己" : "", "report_msg", same ? "不能举报同性或自己" : "",
                "comment_data", data, "report_limit", new ArrayList<>());
    }

    private static Object addComment(Req r) {
        Account me = r.me();
        Account p = r.peer("related_uid");
        if (Gates.sameSex(me, p) || me.uid.equals(p.uid)) throw Req.fail("不能评价同性或自己");
        Map<String, Integer> counts = r.store.comments.computeIfAbsent(p.uid, k -> new HashMap<>());
        List<String> names = new ArrayList<>();
        for (Object n : r.list("comment_names")) names.add(String.valueOf(n));
        for (int id : r.ints("type_ids")) if (id >= 1 && id <= COMMENT_NAMES.length && !names.contains(COMMENT_NAMES[id - 1])) names.add(COMMENT_NAMES[id - 1]);
        if (names.isEmpty()) throw Req.fail("请选择评价");
        for (String n : names) counts.merge(n, 1, Integer::sum);
        r.msg = "评价成功";
        return "";
    }

    private static Object addReport(Req r) {
        Account me = r.me();
        Account p = r.peer("target_uid");
        if (Gates.sameSex(me, p) || me.uid.equals(p.uid)) throw Req.fail("不能举报同性或自己");
        Store.Report rep = new Store.Report();
        rep.id = r.store.nextId();
        rep.uid = me.uid;
        rep.targetUid = p.uid;
        rep.targetType = r.integer("target_type", 1);
        rep.reportType = r.integer("report_type", 0);
        rep.content = r.str("content");
        rep.imgUrls = r.list("img_urls");
        r.store.reports.put(rep.id, rep);
        r.msg = "举报成功,我们会尽快处理";
        return "";
    }

    private static Store.Report ownReport(Req r) {
        Store.Report rep = r.store.reports.get(r.integer("report_id", -1));
        if (rep == null || !rep.uid.equals(r.me().uid)) throw Req.fail("举报不存在");
        return rep;
    }

    private static Object updateReport(Req r) {
        Store.Report rep = ownReport(r);
        rep.reportType = r.integer("report_type", rep.reportType);
        rep.content = r.str("content");
        rep.imgUrls = r.list("img_urls");
        r.msg = "举报已更新";
        return "";
    }

    /** Ranking top, paid with coins (order types 51–53); not enough coins answers 10010. */
    private static Object applyTop(Req r) {
        Account me = r.me();
        int ot = r.integer("order_type", 0);
        int k = -1;
        for (int i = 0; i < Goods.TOP_TYPES.length; i++) if (Goods.TOP_TYPES[i] == ot) k = i;
        if (k < 0) throw Req.fail("商品不存在");
        int price = Goods.TOP_COINS[k];
        if (me.coins < price) {
            throw new ApiError(10010, "金币不足", Gates.denial(r.store, me, null, ot, "金币不足", "请先充值金币"));
        }
        me.coins -= price;
        me.topUntil = Math.max(System.currentTimeMillis(), me.topUntil) + Goods.TOP_DAYS[k] * 24 * 3600_000L;
        r.msg = "置顶成功";
        return "";
    }

    private static Object invite(Req r, String text) {
        Account me = r.me();
        Account p = r.peer("peer_uid");
        ImRelay.deliver(r.store, "system", p.uid, Json.obj("type", "system", "text", me.nickname + text, "from_uid", me.uid));
        r.msg = "邀请已发送";
        return "";
    }
}
