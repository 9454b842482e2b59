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
 * Part of the stand-in for the app's backend: module "user" without the money (profile, privacy,
 * push, teen mode, permission gate, actions, follows, blacklist, own media, visitors, unlock log,
 * verification).
 *
 * Verification: the app reads a verification's result as passed when it is 1 (Gender.isPassed /
 * isTrue in UploadFaceFragment and ConfirmPhotoActivity). Face verification cannot happen here (its
 * SDK refuses), so confirm_reality and confirm_reality_count answer result 0 (not passed) and never
 * verify; confirm_reality_again (manual review) stores the images as pending and also answers
 * result 0, as the review has not passed. No call sets is_confirmed.
 *
 * Security check: check_user_answer passes a slider answer (percent of the width) within 5 of the
 * hole of the account's captcha (Store.newCaptcha), three tries; without a captcha nothing passes.
 */
public final class UserHandlers {
    private UserHandlers() {
    }

    public static void register(Map<String, AppServer.Handler> routes) {
        routes.put("user_index", UserHandlers::userIndex);
        routes.put("get_timeliness_data", r -> {
            Account me = r.me();
            int joins = 0;
            for (Store.Broadcast b : r.store.broadcasts.values()) if (b.uid.equals(me.uid)) joins += b.joiners.size();
            return Json.obj("join_num", joins, "fire_num", 0);
        });
        routes.put("get_self_info", UserHandlers::selfInfo);
        routes.put("get_set_permission_nickname_contact", r -> {
            r.me();
            return Json.obj("is_nickname_can_change", 1, "nickname_msg", "", "is_contact_can_change", 1, "contact_msg", "");
        });
        routes.put("set_self_info", UserHandlers::setSelfInfo);
        routes.put("set_icon", r -> {
            if (r.str("img_url").isEmpty()) throw Req.fail("请上传头像");
            r.me().icon = r.str("img_url");
            return "";
        });
        routes.put("check_nickname_exist", r -> Json.obj("nickname_exist", nicknameTaken(r, r.str("nickname")) ? 1 : 0));
        routes.put("check_wechat", r -> {
            if (!r.str("wechat").matches("[A-Za-z][-_A-Za-z0-9]{5,19}|\\d{6,15}")) throw Req.fail("请输入正确的微信号");
            return "";
        });
        routes.put("get_privacy", r -> {
            Account me = r.me();
            return Json.obj("hide_self", me.privacy.getOrDefault("hide_self", 0),
                    "hide_distance", me.privacy.getOrDefault("hide_distance", 0), "show_album", me.privacy.getOrDefault("show_album", 1));
        });
        routes.put("set_privacy", UserHandlers::setPrivacy);
        routes.put("get_push_switch", r -> new java.util.LinkedHashMap<>(r.me().push));
        routes.put("set_push_switch", r -> {
            String k = r.str("switch_type");
            if (!r.me().push.containsKey(k)) throw Req.fail("未知的开关");
            r.me().push.put(k, r.integer("switch_value", 0) == 1 ? 1 : 0);
            return "";
        });
        routes.put("refresh_state", UserHandlers::refreshState);
        routes.put("get_permission", r -> {
            Account me = r.me();
            Account peer = r.str("peer_uid").isEmpty() ? null : r.peer("peer_uid");
            return Gates.check(r.store, me, peer, r.integer("action_type", 0), r.str("related_url"));
        });
        routes.put("add_action", UserHandlers::addAction);
        routes.put("add_favor", UserHandlers::addFavor);
        routes.put("del_favor", r -> {
            r.me().favors.remove(r.str("peer_uid"));
            return "";
        });
        routes.put("get_favor_data", r -> {
            Account me = r.me();
            List<Object> l = new ArrayList<>();
            for (String uid : me.favors) {
                Account a = r.store.accounts.get(uid);
                if (a != null && a.loggedOffAt == 0 && r.store.visible(me, a)) l.add(Views.homeItem(me, a));
            }
            return Views.hasMore(r, l);
        });
        routes.put("get_be_favor_data", r -> {
            Account me = r.me();
            List<Object> l = new ArrayList<>();
            for (Account a : r.store.accounts.values()) {
                if (a.favors.contains(me.uid) && a.loggedOffAt == 0 && r.store.visible(me, a)) l.add(Views.homeItem(me, a));
            }
            return Views.hasMore(r, l);
        });
        routes.put("add_blacklist", r -> {
            Account me = r.me();
            Account p = r.peer("target_uid");
            if (p.uid.equals(me.uid)) throw Req.fail("不能拉黑自己");
            me.blacklist.add(p.uid);
            me.favors.remove(p.uid);
            p.favors.remove(me.uid);
            r.msg = "已加入黑名单";
            return "";
        });
        routes.put("remove_blacklist", r -> {
            r.me().blacklist.remove(r.str("target_uid"));
            r.msg = "已移出黑名单";
            return "";
        });
        routes.put("show_blacklist", r -> {
            Account me = r.me();
            List<Object> l = new ArrayList<>();
            for (String uid : me.blacklist) {
                Account a = r.store.accounts.get(uid);
                if (a != null) l.add(Json.obj("uid", a.uid, "icon", a.icon, "nickname", a.nickname));
            }
            return Views.paged(r, l, "data");
        });
        routes.put("user_img", UserHandlers::userImg);
        routes.put("user_video", r -> {
            List<Object> l = new ArrayList<>();
            for (Store.Media m : r.me().media) {
                if (m.type == 2) l.add(Json.obj("file_url", m.url, "price", m.description, "read_num", m.readNum, "file_status", m.status));
            }
            return Views.paged(r, l, "data");
        });
        routes.put("user_audio", r -> {
            List<Object> l = new ArrayList<>();
            for (Store.Media m : r.me().media) {
                if (m.type == 5) l.add(Json.obj("file_url", m.url, "audio_duration", m.description, "file_status", m.status));
            }
            return l;
        });
        routes.put("recover_burn", r -> {
            r.me().burned.clear();
            return "";
        });
        routes.put("visitor_log", UserHandlers::visitorLog);
        routes.put("unlock_log", UserHandlers::unlockLog);
        routes.put("get_self_comment", r -> {
            Map<String, Integer> counts = r.store.comments.getOrDefault(r.me().uid, new java.util.HashMap<>());
            List<Object> l = new ArrayList<>();
            for (Map.Entry<String, Integer> e : counts.entrySet()) l.add(Json.obj("comment_name", e.getKey(), "comment_num", e.getValue()));
            return l;
        });
        // -1 while no teen-mode password was ever set: the app then checks the phone by SMS first
        routes.put("get_young_model", r -> Json.obj("minor_mode_on", r.me().youngPassword.isEmpty() ? -1 : r.me().youngMode ? 1 : 0));
        routes.put("set_young_model", UserHandlers::setYoungModel);
        routes.put("set_young_model_pwd", r -> {
            if (!r.str("password").matches("\\d+")) throw Req.fail("请输入数字密码");
            r.me().youngPassword = r.str("password");
            return "";
        });
        routes.put("send_young_model_code", r -> {
            Account me = r.me();
            if (!me.phone.equals(r.str("phone_number").trim())) throw Req.fail("请输入本账号绑定的手机号");
            String code = r.store.newSmsCode(me.phone);
            System.out.println("[server] SMS code for " + me.phone + ": " + code);
            System.out.flush();
            return "";
        });
        routes.put("check_young_model", r -> {
            Account me = r.me();
            if (!r.store.takeSmsCode(me.phone, r.str("check_code"))) throw Req.fail("验证码错误");
            return "";
        });
        routes.put("get_confirm_reality_permission", r -> Json.obj("result", r.me().confirmed ? 0 : 1));
        routes.put("confirm_reality", UserHandlers::faceVerify);
        routes.put("confirm_reality_count", UserHandlers::faceVerify);
        routes.put("confirm_reality_after", UserHandlers::faceVerify);
        routes.put("confirm_reality_again", r -> {
            Account me = r.me();
            List<Object> urls = r.list("img_urls");
            if (urls.isEmpty()) throw Req.fail("请上传照片");
            for (Object u : urls) me.pendingReview.add(String.valueOf(u));
            r.msg = "已提交人工审核,请耐心等待";
            return Json.obj("result", 0);
        });
        routes.put("relieve_confirm", r -> {
            r.me().confirmed = false;
            return "";
        });
        routes.put("check_user_answer", r -> {
            Account me = r.me();
            boolean pass = me.captchaTries > 0 && Math.abs(r.integer("answer", 0) - me.captchaX) <= 5;
            me.captchaTries = pass ? 0 : Math.max(0, me.captchaTries - 1);
            return Json.obj("result", pass ? 1 : 0, "left_time", me.captchaTries);
        });
    }

    static boolean nicknameTaken(Req r, String nick) {
        for (Account a : r.store.accounts.values()) {
            if (a.nickname.equals(nick) && !nick.isEmpty() && (r.account == null || !a.uid.equals(r.account.uid))) return true;
        }
        return false;
    }

    private static Object userIndex(Req r) {
        Account me = r.me();
        List<Object> selfImage = new ArrayList<>();
        for (Store.Media m : me.media) {
            if (m.type == 1) selfImage.add(Json.obj("img_url", m.url, "is_self", m.self ? 1 : 0, "is_snap_chat", m.snap ? 1 : 0, "file_status", m.status));
        }
        List<Object> icons = new ArrayList<>();
        for (Map<String, Object> v : me.visitors) {
            Account a = r.store.accounts.get(String.valueOf(v.get("uid")));
            if (a != null && icons.size() < 5) icons.add(a.icon);
        }
        int beFavored = 0;
        for (Account a : r.store.accounts.values()) if (a.favors.contains(me.uid)) beFavored++;
        Map<String, Object> info = Views.brief(me);
        info.putAll(Json.obj("icon_uploaded", me.icon.isEmpty() ? 0 : 1, "icon_change_need", 0,
                "vip_overdue", me.isVip() ? Store.time(me.vipUntil) : "", "bought_times", 0,
                "like_num", me.likedUsers.size(), "phone_number", me.phone, "service_wechat", r.store.serviceWechat,
                "coin_num", me.coins, "deposit_num_str", Store.money(me.balanceFen),
                "favor_num", me.favors.size(), "be_favored_num", beFavored,
                "service_data", Json.obj("uid", Store.SERVICE_UID, "name", "客服", "message", "", "show", 1),
                "self_image", selfImage,
                "history_visitor", Json.obj("icon", icons, "visitor_num", me.visitors.size()),
                "banner_data", new ArrayList<>()));
        return Json.obj("self_info", info);
    }

    private static Object selfInfo(Req r) {
        Account me = r.me();
        Map<String, Object> d = Views.brief(me);
        d.putAll(Json.obj("height", me.height, "weight", me.weight, "breast", me.breast,
                "chest_circumference", me.chestCircumference, "label", me.label, "date_type", me.dateType,
                "pay_type", me.payType, "qq", me.qq, "wechat", me.wechat, "province_id", 0, "province_name", "",
                "public_wechat", "", "service_wechat", r.store.serviceWechat, "account_in_hide", me.privacy.getOrDefault("hide_self", 0),
                "data_in_check", 0, "in_check_msg", "", "vip_overdue", me.isVip() ? Store.time(me.vipUntil) : "",
                "new_user_refuse", new ArrayList<>()));
        return d;
    }

    /**
     * Sets the profile fields that are sent; the profile counts as complete once sex, nickname and city are set.
     * album_image photos join the album once each, with their burn marks (burns, in the same order).
     */
    private static Object setSelfInfo(Req r) {
        Account me = r.me();
        if (r.has("nickname")) {
            String nick = r.str("nickname").trim();
            if (nick.isEmpty()) throw Req.fail("请输入昵称");
            if (nicknameTaken(r, nick)) throw Req.fail("昵称已存在");
            me.nickname = nick;
        }
        if (r.has("sex")) {
            int sex = r.integer("sex", -1);
            if (sex != Store.FEMALE && sex != Store.MALE) throw Req.fail("性别错误");
            if (me.sex != Store.SEX_UNKNOWN && me.sex != sex && me.dataCompleted) throw Req.fail("性别不可修改");
            me.sex = sex;
        }
        if (r.has("age")) me.age = r.integer("age", me.age);
        if (r.has("city_id") && r.integer("city_id", 0) != 0) {
            me.cityId = r.integer("city_id", 0);
            me.cityName = CommonHandlers.cityName(me.cityId);
        }
        if (r.has("work")) me.work = r.integer("work", me.work);
        if (r.has("is_single")) me.isSingle = r.integer("is_single", me.isSingle);
        if (r.has("weight")) me.weight = r.integer("weight", me.weight);
        if (r.has("height")) me.height = r.integer("height", me.height);
        if (r.has("chest_circumference")) me.chestCircumference = r.integer("chest_circumference", 0);
        if (r.has("breast")) me.breast = r.str("breast");
        if (r.has("pay_type")) me.payType = r.str("pay_type");
        if (r.has("label")) me.label = r.ints("label");
        if (r.has("date_type")) me.dateType = r.ints("date_type");
        if (r.has("qq")) me.qq = r.str("qq");
        if (r.has("wechat")) me.wechat = r.str("wechat");
        if (r.has("icon") && !r.str("icon").isEmpty()) me.icon = r.str("icon");
        List<Object> album = r.list("album_image");
        List<Integer> burns = r.ints("burns");
        for (int k = 0; k < album.size(); k++) {
            String url = String.valueOf(album.get(k));
            if (me.media.stream().anyMatch(x -> x.url.equals(url))) continue;
            Store.Media m = new Store.Media();
            m.url = url;
            m.type = 1;
            // the burn mark sent along, else the one of the photo's upload
            m.description = k < burns.size() ? burns.get(k) : me.uploads.getOrDefault(url, 0);
            m.snap = m.description == 1;
            me.media.add(m);
        }
        if (me.sex != Store.SEX_UNKNOWN && !me.nickname.isEmpty() && me.cityId != 0) me.dataCompleted = true;
        r.msg = "保存成功";
        return Json.obj("service_wechat", "", "public_wechat", "");
    }

    /** A woman's privacy settings (hide_self, hide_distance, show_album) need a verified account. */
    private static Object setPrivacy(Req r) {
        Account me = r.me();
        String k = r.str("privacy_type");
        if (!k.equals("hide_self") && !k.equals("hide_distance") && !k.equals("show_album")) throw Req.fail("未知的设置");
        if (me.sex == Store.FEMALE && !me.confirmed) throw Req.fail("请先完成真人认证");
        me.privacy.put(k, r.integer("privacy_value", 0) == 1 ? 1 : 0);
        return "";
    }

    @SuppressWarnings("unchecked")
    private static Object refreshState(Req r) {
        Account me = r.me();
        Object loc = r.params.get("location");
        double lat = r.dbl("lat", 0), lon = r.dbl("lon", 0);
        if (loc instanceof Map) {
            Map<String, Object> l = (Map<String, Object>) loc;
            if (l.get("lat") instanceof Number) lat = ((Number) l.get("lat")).doubleValue();
            if (l.get("lon") instanceof Number) lon = ((Number) l.get("lon")).doubleValue();
        }
        if (lat != 0 || lon != 0) {
            me.lat = lat;
            me.lon = lon;
        }
        me.lastSeen = System.currentTimeMillis();
        return "";
    }

    /** add_action: 1 like a broadcast, 2 sign up, 3 like a user, 4 burn read, 5 share, 21 daily check-in. */
    private static Object addAction(Req r) {
        Account me = r.me();
        switch (r.integer("action_type", 0)) {
            case 1:
                return BroadcastHandlers.like(r, me);
            case 2:
                return BroadcastHandlers.signUp(r, me);
            case 3: {
                Account p = r.peer("related_id");
                if (Gates.sameSex(me, p) || p.uid.equals(me.uid)) throw Req.fail("不能喜欢同性或自己");
                if (!me.likedUsers.remove(p.uid)) me.likedUsers.add(p.uid);
                return "";
            }
            case 4:
                me.burned.add(r.str("related_id"));
                return "";
            case 5:
                return "";
            case 21:
                if (Store.today().equals(me.lastCheckIn)) throw Req.fail("今天已经签到过了");
                me.lastCheckIn = Store.today();
                MoneyHandlers.addIntegral(me, 10, "每日签到");
                r.msg = "签到成功,积分+10";
                return "";
            default:
                throw Req.fail("未知的操作");
        }
    }

    private static Object addFavor(Req r) {
        Account me = r.me();
        Account p = r.peer("peer_uid");
        if (p.uid.equals(me.uid)) throw Req.fail("不能关注自己");
        if (!r.store.visible(me, p)) throw Req.fail("对方已将你拉黑或你已拉黑对方");
        if (Gates.sameSex(me, p)) throw Req.fail("不能关注同性");
        me.favors.add(p.uid);
        r.msg = "关注成功";
        return "";
    }

    private static Object userImg(Req r) {
        int type = r.integer("get_type", 1);
        List<Object> l = new ArrayList<>();
        for (Store.Media m : r.me().media) {
            if (m.type != 1 || (type == 2 && m.snap) || (type == 3 && !m.snap)) continue;
            l.add(Json.obj("img_url", m.url, "is_snap_chat", m.snap ? 1 : 0, "is_self", m.self ? 1 : 0,
                    "is_confirm_file", 0, "file_status", m.status));
        }
        return Views.paged(r, l, "data");
    }

    private static Object visitorLog(Req r) {
        Account me = r.me();
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> v : me.visitors) {
            Account a = r.store.accounts.get(String.valueOf(v.get("uid")));
            if (a == null || a.loggedOffAt != 0 || !r.store.visible(me, a)) continue;
            Map<String, Object> m = Views.brief(a);
            // the visitor list reads "yyyy/MM/dd HH:mm"
            m.put("create_time", new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm").format(new java.util.Date((Long) v.get("time"))));
            l.add(m);
        }
        return Views.paged(r, l, "data");
    }

    /** Users this account paid to unlock (contact, chat, album, video). */
    private static Object unlockLog(Req r) {
        Account me = r.me();
        List<Object> l = new ArrayList<>();
        for (Map.Entry<String, Long> unlock : me.unlocks.entrySet()) {
            String key = unlock.getKey(), target = key.substring(key.indexOf(':') + 1);
            Account a = r.store.accounts.get(target);
            if (a == null || !r.store.visible(me, a)) continue;
            Map<String, Object> m = Views.homeItem(me, a);
            m.put("unlock_time", Store.time(unlock.getValue()));
            l.add(m);
        }
        return Views.paged(r, l, "data");
    }

    /**
     * Teen mode: switch_on 1 turns it on, 0 off, once a password is set (set_young_model_pwd; a
     * forgotten one is set anew after the SMS check, check_young_model). A password sent along
     * must match the one set.
     */
    private static Object setYoungModel(Req r) {
        Account me = r.me();
        String pwd = r.str("password");
        if (me.youngPassword.isEmpty()) throw Req.fail("请先设置密码");
        if (!pwd.isEmpty() && !me.youngPassword.equals(pwd)) throw Req.fail("密码错误");
        me.youngMode = r.integer("switch_on", 1) == 1;
        r.msg = me.youngMode ? "青少年模式已开启" : "青少年模式已关闭";
        return "";
    }

    private static Object faceVerify(Req r) {
        r.me();
        r.msg = "人脸识别暂不可用,请提交人工审核";
        return Json.obj("result", 0);
    }
}
