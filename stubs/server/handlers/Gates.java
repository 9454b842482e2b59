package server.handlers;

import server.Goods;
import server.Json;
import server.Store;
import server.Store.Account;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: the permission gates. They decide only from the
 * account's real state (VIP time, paid unlocks, chat cards, coins, verification, sex, blacklist)
 * and never open for free.
 */
final class Gates {
    private Gates() {
    }

    static boolean sameSex(Account me, Account peer) {
        return me != null && peer != null && me.sex != Store.SEX_UNKNOWN && me.sex == peer.sex && !me.uid.equals(peer.uid);
    }

    static boolean unlocked(Account me, Account peer, int orderType) {
        return me != null && peer != null && me.unlocks.containsKey(Goods.unlockKey(orderType, peer.uid));
    }

    /** PeerContactV2Response.Data / PeerPermissionResponse.Data with the given permission. */
    static Map<String, Object> contactData(Store store, Account me, Account peer, int permission, int orderType,
                                           String title, String msg) {
        long fen = Math.max(0, Goods.priceFen(orderType));
        List<Object> buttons = new ArrayList<>();
        if (permission == 1 && orderType == Store.OT_CONTACT && peer != null && !peer.wechat.isEmpty()) {
            buttons.add(Json.obj("button_content", "查看微信", "button_type", "to_wechat", "button_style", "high_light",
                    "left_times", 0, "vip_tips", Json.obj("content", "", "light_word", new ArrayList<>())));
        } else if (permission != 1) {
            buttons.add(Json.obj("button_content", "支付" + Store.money(fen) + "元", "button_type", "make_order",
                    "button_style", "normal", "left_times", me == null ? 0 : me.chatCards,
                    "vip_tips", Json.obj("content", "", "light_word", new ArrayList<>())));
            buttons.add(Json.obj("button_content", "成为会员", "button_type", "charge_vip", "button_style", "high_light",
                    "left_times", 0, "vip_tips", Json.obj("content", "", "light_word", new ArrayList<>())));
        }
        boolean showWechat = permission == 1 && peer != null && !peer.wechat.isEmpty();
        return Json.obj("permission", permission, "order_type", orderType, "price", (int) (fen / 100),
                "permission_title", title, "permission_msg", msg, "permission_content", msg,
                "pay_by_coin", 0, "top_icon", "",
                "deposit_num", me == null ? "0.00" : Store.money(me.balanceFen),
                "real_deposit_num", me == null ? "0.00" : Store.money(me.balanceFen),
                "expended_text", "", "rest_text", "", "rest_text_duration", 0,
                "mPeerId", peer == null ? "" : peer.uid, "mNickName", peer == null ? "" : peer.nickname,
                "wechat", showWechat ? peer.wechat : "", "qq", permission == 1 && peer != null ? peer.qq : "",
                "report_text", "", "service_wechat", "", "show_wechat_button", peer != null && !peer.wechat.isEmpty() ? 1 : 0,
                "contents", new ArrayList<>(), "button_img_url", "",
                "in_blacklist", me != null && peer != null && !store.visible(me, peer) ? 1 : 0,
                "activity_content", Json.obj("top_content", "", "confirm_content", showWechat ? "对方微信:" + peer.wechat : ""),
                "expend_tip", Json.obj("expended_text", "", "rest_text", "", "rest_text_duration", 0),
                "button_data", buttons, "back_last_page", 0, "check_again", 0,
                "verification_required", false, "verification_msg", "",
                "verification_data", Json.obj("front_url", "", "back_url", ""));
    }

    static Map<String, Object> denial(Store store, Account me, Account peer, int orderType, String title, String msg) {
        return contactData(store, me, peer, 0, orderType, title, msg);
    }

    /** data of GetPermissionResponse. */
    static Map<String, Object> permission(int permission, int caution, int orderType, String title, String msg) {
        long fen = orderType > 0 ? Math.max(0, Goods.priceFen(orderType)) : 0;
        return Json.obj("permission", permission, "permission_title", title, "permission_msg", msg,
                "caution_type", caution, "order_type", orderType, "time_now", Store.now(),
                "price", (int) (fen / 100), "account_type", 1);
    }

    /**
     * user/get_permission: action_type 1 message, 2 contact, 3 profile, 4 video, 5 publish a
     * broadcast, 6 burn-after-reading photo, 8 the index list; other types are plain views.
     */
    static Map<String, Object> check(Store store, Account me, Account peer, int actionType, String relatedUrl) {
        if (peer != null && !store.visible(me, peer)) return permission(0, 72, 0, "提示", "对方已将你拉黑或你已拉黑对方");
        if (me.sex == Store.SEX_UNKNOWN || !me.dataCompleted) return permission(0, 92, 0, "提示", "请先完善资料");
        switch (actionType) {
            case 1:
                if (sameSex(me, peer)) return permission(0, 72, 0, "提示", "同性之间不能私聊");
                if (me.isVip() || unlocked(me, peer, Store.OT_MESSAGE) || me.chatCards > 0) return permission(1, 0, Store.OT_MESSAGE, "", "");
                return permission(0, 43, Store.OT_MESSAGE, "发起私聊", "开通会员可免费私聊");
            case 2:
                if (sameSex(me, peer)) return permission(0, 72, 0, "提示", "同性之间不能查看联系方式");
                if (me.isVip() || unlocked(me, peer, Store.OT_CONTACT)) return permission(1, 0, Store.OT_CONTACT, "", "");
                return permission(0, 44, Store.OT_CONTACT, "查看微信号", "开通会员可免费查看");
            case 4:
                if (me.isVip() || (peer != null && unlocked(me, peer, Store.OT_VIDEO))
                        || me.unlocks.containsKey(Goods.unlockKey(Store.OT_VIDEO, relatedUrl))) {
                    return permission(1, 0, Store.OT_VIDEO, "", "");
                }
                return permission(0, 42, Store.OT_VIDEO, "查看视频", "开通会员可免费查看视频");
            case 5: {
                int ot = me.sex == Store.FEMALE ? Store.OT_FEMALE_INVITE : Store.OT_MALE_INVITE;
                if (me.isVip() || me.unlocks.containsKey(Goods.unlockKey(ot, "publish"))) {
                    return permission(1, 0, ot, "", "");
                }
                return permission(0, 45, ot, "发布动态", "开通会员可免费发布动态");
            }
            case 6:
                if (me.isVip()) return permission(1, 0, 0, "", "");
                return permission(1, 21, 0, "阅后即焚", "开通会员可延长查看时间");
            default:
                if (actionType == 3 && sameSex(me, peer)) return permission(0, 72, 0, "提示", "同性之间不能查看资料");
                return permission(1, 0, 0, "", "");
        }
    }
}
