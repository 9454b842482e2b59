package server.handlers;

import server.AppServer;
import server.Goods;
import server.Json;
import server.Req;
import server.Req.ApiError;
import server.Store;
import server.Store.Account;
import server.Store.Order;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: money (goods lists, orders, balance and coins,
 * withdrawals, red packets, props and points, tasks, invitations). Order types and prices: see
 * {@link Goods}.
 *
 * WeChat Pay and Alipay are billing services that are not rebuilt: get_order_wechat_pay and
 * get_order_alipay store an unpaid order and query_order reports it unpaid; only test code may
 * mark it paid. Balance payments (make_deposit_order) and coin payments
 * (make_coin, apply_top) are done for real when the balance covers the price, else they answer 10010.
 * Withdrawals need a set Alipay account and a verified account.
 */
public final class MoneyHandlers {
    private MoneyHandlers() {
    }

    static final int COINS_PER_YUAN = 10;
    /** The inviter's reward that invite_user_index's explain_msg states: this share of an invited friend's paid VIP. */
    static final int INVITE_VIP_PERCENT = 50;
    static final int[][] TASKS = {{1, 20}, {2, 10}, {3, 10}, {4, 10}};
    static final String[] TASK_NAMES = {"完善资料", "上传头像", "开启通知", "发布一条动态"};

    public static void register(Map<String, AppServer.Handler> routes) {
        routes.put("get_goods_list_vip", r -> Json.obj("index", 0, "wechat_surface", "", "wechat_surface_msg", "",
                "price_list", Goods.vipList(), "vip_introduce", Json.arr(Json.arr("免费私聊", "免费查看联系方式", "免费发布动态")),
                "introduce_content", "开通会员享受全部特权", "vip_introduce_outer", new ArrayList<>(),
                "vip_introduce_inner", new ArrayList<>(), "fail_note", "",
                "deposit_num", balance(r), "real_deposit_num", balance(r)));
        routes.put("get_goods_list_coin", r -> Json.obj("available_integral", r.account == null ? 0 : r.account.integral,
                "integral_exchange_rate", 0, "price_list", Goods.coinList(), "index", 0,
                "real_deposit_num", balance(r), "deposit_num", balance(r),
                "coin_introduce", Json.arr(Json.arr("金币可用于置顶、查看视频等")), "coin_introduce_inner", new ArrayList<>(),
                "coin_introduce_outer", new ArrayList<>(), "wechat_surface", "", "wechat_surface_msg", "",
                "introduce_content", "", "fail_note", ""));
        routes.put("coin_recharge_index", r -> Json.obj("index", 0, "introduce_content", "1元=" + COINS_PER_YUAN + "金币",
                "price_list", Goods.coinList()));
        routes.put("get_goods_list_times", MoneyHandlers::goodsListTimes);
        routes.put("get_goods_list_ranking", r -> {
            List<Object> l = new ArrayList<>();
            for (int k = 0; k < Goods.TOP_TYPES.length; k++) {
                l.add(Json.obj("type", Goods.TOP_TYPES[k], "time", Goods.TOP_DAYS[k], "price", Goods.TOP_COINS[k],
                        "statement", "置顶" + Goods.TOP_DAYS[k] + "天"));
            }
            return Json.obj("coin_num", r.me().coins, "goods_list", l);
        });
        routes.put("get_up_list", r -> Json.obj("explain_msg", "使用金币置顶,让更多人看到你", "img_url", "",
                "is_coin_enough", r.me().coins >= Goods.TOP_COINS[0] ? 1 : 0));
        routes.put("balance", MoneyHandlers::wallet);
        routes.put("set_alipay_account", r -> {
            Account me = r.me();
            if (r.str("alipay_account").trim().isEmpty() || r.str("alipay_name").trim().isEmpty()) throw Req.fail("请填写支付宝账号和姓名");
            me.alipayAccount = r.str("alipay_account").trim();
            me.alipayName = r.str("alipay_name").trim();
            r.msg = "设置成功";
            return "";
        });
        routes.put("to_cash", MoneyHandlers::toCash);
        // get_type 2: the balance in fen (the cash withdrawal's maximum), else the coins
        routes.put("coin_to_cash_index", r -> Json.obj("coin_num", r.integer("get_type", 1) == 2 ? r.me().balanceFen : r.me().coins,
                "explain_msg", COINS_PER_YUAN + "金币=1元"));
        routes.put("coin_to_cash", r -> {
            Account me = r.me();
            int amount = r.integer("amount", 0);
            if (amount <= 0 || amount > me.coins) throw Req.fail("兑换数量错误");
            me.coins -= amount;
            long fen = amount * 100L / COINS_PER_YUAN;
            me.balanceFen += fen;
            r.store.addLedger(me, true, fen, "金币兑换", null);
            r.msg = "兑换成功";
            return "";
        });
        routes.put("check_coin", r -> {
            int ot = r.integer("order_type", 0);
            return Json.obj("coin_num", r.me().coins, "goods_name", Goods.name(ot), "price", Math.max(0, Goods.priceCoins(ot)));
        });
        routes.put("make_coin", MoneyHandlers::makeCoin);
        routes.put("make_deposit_order", MoneyHandlers::makeDepositOrder);
        routes.put("check_deposit_order", r -> {
            int ot = r.integer("order_type", 0);
            return Json.obj("price", Math.max(0, Goods.priceFen(ot)) / 100.0, "real_deposit_num", r.me().balanceFen / 100.0,
                    "goods_name", Goods.name(ot));
        });
        routes.put("get_order_alipay", r -> {
            Order o = newOrder(r, "alipay");
            return Json.obj("order_info", "", "order_id", o.id);
        });
        routes.put("get_order_wechat_pay", r -> {
            Order o = newOrder(r, "wechat");
            // Only noncestr and timestamp are filled here: appid, partnerid, prepayid and sign
            // come back empty, whereas the WeChat Pay app SDK needs all of them set and signed
            // before it can open a payment, so the client cannot start a real WeChat payment from
            // this answer.
            return Json.obj("appid", "", "partnerid", "", "prepayid", "", "package", "Sign=WXPay", "noncestr", r.store.randomHex(8),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "", "order_id", o.id, "mweb_url", "");
        });
        routes.put("query_order", r -> {
            Order o = r.store.orders.get(r.str("order_id"));
            if (o == null || !o.uid.equals(r.me().uid)) throw Req.fail("订单不存在");
            r.msg = o.paid ? "支付成功" : "订单未支付";
            return Json.obj("result", o.paid ? 1 : 0, "msg", o.paid ? "支付成功" : "订单未支付", "wechat", "");
        });
        routes.put("check_sign_alipay", r -> Json.obj("check_passed", 0));
        routes.put("receive_red_bag", MoneyHandlers::receiveRedBag);
        routes.put("red_bag_detail", MoneyHandlers::redBagDetail);
        routes.put("get_props_list", r -> props(r, 0));
        routes.put("get_props_type_list", r -> props(r, r.integer("prop_type", 0)));
        routes.put("use_props", MoneyHandlers::useProps);
        routes.put("prepare_integral_order", r -> {
            Account me = r.me();
            int k = propIndex(r);
            if (me.integral < Goods.PROP_POINTS[k]) {
                throw new ApiError(10010, "积分不足", Gates.denial(r.store, me, null, Goods.PROP_ORDER_TYPES[k], "积分不足", "完成任务可获得积分"));
            }
            return Json.obj("order_type", Goods.PROP_ORDER_TYPES[k], "title", "兑换" + Goods.PROP_NAMES[k],
                    "content", "将消耗" + Goods.PROP_POINTS[k] + "积分", "related_id", r.integer("related_id", 0));
        });
        routes.put("make_integral_order", r -> {
            Account me = r.me();
            int k = propIndex(r);
            if (me.integral < Goods.PROP_POINTS[k]) {
                throw new ApiError(10010, "积分不足", Gates.denial(r.store, me, null, Goods.PROP_ORDER_TYPES[k], "积分不足", "完成任务可获得积分"));
            }
            addIntegral(me, -Goods.PROP_POINTS[k], "兑换" + Goods.PROP_NAMES[k]);
            me.props.merge(Goods.PROP_TYPES[k], 1, Integer::sum);
            return Json.obj("contents", Json.arr(Json.obj("button_type", "close", "button_content", "知道了", "button_style", "1")),
                    "top_icon", "", "permission_title", "兑换成功", "permission_msg", "已获得" + Goods.PROP_NAMES[k]);
        });
        routes.put("center_task", MoneyHandlers::centerTask);
        routes.put("center_task_change", MoneyHandlers::centerTaskChange);
        routes.put("get_task_list_log", r -> Views.paged(r, r.me().integralLog, "integra_log"));
        routes.put("invite_user_index", r -> {
            Account me = r.me();
            long income = 0;
            for (Account a : invited(r, me)) income += inviteIncome(r, a);
            // the rule rewards money only: no VIP days
            return Json.obj("invite_rule", "邀请好友注册", "invite_rank", new ArrayList<>(), "light_words", new ArrayList<>(),
                    "fake_invite_data", new ArrayList<>(), "explain_msg", Json.arr("好友通过你的邀请注册并开通会员,你可获得其会员费用的" + INVITE_VIP_PERCENT + "%"),
                    "invite_num_str", String.valueOf(invited(r, me).size()), "vip_days_str", "0", "invite_income_str", Store.money(income));
        });
        routes.put("invite_user_share", r -> Json.obj("share_url", r.server.baseUrl() + "share?inviter=" + r.me().uid,
                "share_title", "邀请你加入", "share_content", "", "img_url", Json.arr(r.server.filesUrl() + "invite_poster.jpg"),
                "share_permission_new_user", 1, "share_content_url_new_user", ""));
        routes.put("invite_user_log", r -> {
            List<Object> l = new ArrayList<>();
            for (Account a : invited(r, r.me())) {
                l.add(Json.obj("peer_uid", a.uid, "nickname", a.nickname, "icon", a.icon, "sex", Views.sexOut(a),
                        "register_time_str", Store.time(a.created), "amount", Store.money(inviteIncome(r, a)), "note", "",
                        "is_confirmed", a.confirmed ? 1 : 0, "is_vip", a.isVip() ? 1 : 0));
            }
            return Views.paged(r, l, "data");
        });
        routes.put("invite_log", r -> {
            List<Object> l = new ArrayList<>();
            for (Account a : invited(r, r.me())) {
                for (Order o : paidVip(r, a)) {
                    l.add(Json.obj("peer_uid", a.uid, "grade", "1", "amount", Store.money(reward(o)),
                            "from_type", Goods.name(o.orderType), "time_distance", Store.time(o.created),
                            "nickname", a.nickname, "icon", a.icon, "sex", Views.sexOut(a)));
                }
            }
            return Views.paged(r, l, "income_data");
        });
    }

    /** The paid VIP orders of an account. */
    private static List<Order> paidVip(Req r, Account a) {
        List<Order> l = new ArrayList<>();
        for (Order o : r.store.orders.values()) {
            if (o.paid && o.uid.equals(a.uid) && Arrays.stream(Goods.VIP_TYPES).anyMatch(t -> t == o.orderType)) l.add(o);
        }
        return l;
    }

    /** The inviter's reward for a friend's paid VIP order, in fen. */
    private static long reward(Order o) {
        return o.priceFen * INVITE_VIP_PERCENT / 100;
    }

    /** What an invited friend's paid VIP earned the inviter, in fen. */
    private static long inviteIncome(Req r, Account friend) {
        long fen = 0;
        for (Order o : paidVip(r, friend)) fen += reward(o);
        return fen;
    }

    static void addIntegral(Account a, int points, String name) {
        a.integral += points;
        a.integralLog.add(0, Json.obj("task_name", name, "create_time", Store.now(),
                "integral_change", (points > 0 ? "+" : "") + points));
    }

    private static String balance(Req r) {
        return Store.money(r.account == null ? 0 : r.account.balanceFen);
    }

    private static List<Account> invited(Req r, Account me) {
        List<Account> l = new ArrayList<>();
        for (Account a : r.store.accounts.values()) if (me.uid.equals(a.inviter)) l.add(a);
        return l;
    }

    private static Object goodsListTimes(Req r) {
        Account me = r.me();
        List<Object> l = new ArrayList<>();
        for (int k = 0; k < Goods.CARD_TYPES.length; k++) {
            l.add(Json.obj("type", Goods.CARD_TYPES[k], "time", Goods.CARD_TIMES[k], "price", Goods.CARD_FEN[k] / 100,
                    "goods_name", Goods.name(Goods.CARD_TYPES[k]), "statement", Goods.CARD_TIMES[k] + "次", "specialty", ""));
        }
        return Json.obj("confirmed_free_time", 0, "free_time", me.chatCards, "coin_num", me.coins, "goods_list", l,
                "deposit_num", Store.money(me.balanceFen), "tips", Json.obj("content", "私聊卡可用于发起私聊", "light_index", new ArrayList<>()),
                "default_index", 0);
    }

    private static Object wallet(Req r) {
        Account me = r.me();
        Map<String, Object> d = Views.paged(r, me.ledger, "order_data");
        // get_type 2 is the coin page: its numbers are the coins
        String amount = r.integer("get_type", 1) == 2 ? String.valueOf(me.coins) : Store.money(me.balanceFen);
        d.putAll(Json.obj("deposit_num", amount, "real_deposit_num", amount,
                "explain_msg", "完成真人认证并设置支付宝账号后可提现", "alipay_name", me.alipayName,
                "alipay_account", me.alipayAccount, "invite_fetch_data", Json.obj("fetch_num", 0, "fetch_total", "0.00")));
        return d;
    }

    /** Withdrawal to the set Alipay account; needs a verified account; amount in yuan (all when absent). */
    private static Object toCash(Req r) {
        Account me = r.me();
        if (me.alipayAccount.isEmpty()) throw Req.fail("请先设置支付宝账号");
        if (!me.confirmed) throw Req.fail("请先完成真人认证");
        long fen = r.has("amount") ? Math.round(r.dbl("amount", 0) * 100) : me.balanceFen;
        if (fen <= 0 || fen > me.balanceFen) throw Req.fail("提现金额错误");
        me.balanceFen -= fen;
        r.store.addLedger(me, false, fen, "提现到支付宝", null);
        r.msg = "提现申请已提交";
        return "";
    }

    private static void unlock(Account me, int ot, String peerUid, String fileUrl) {
        long now = System.currentTimeMillis();
        if (!peerUid.isEmpty()) me.unlocks.put(Goods.unlockKey(ot, peerUid), now);
        if (!fileUrl.isEmpty()) me.unlocks.put(Goods.unlockKey(ot, fileUrl), now);
        if (ot == Store.OT_FEMALE_INVITE || ot == Store.OT_MALE_INVITE) me.unlocks.put(Goods.unlockKey(ot, "publish"), now);
    }

    /** Pay with coins: the price of check_coin, taken from the coin balance. */
    private static Object makeCoin(Req r) {
        Account me = r.me();
        int ot = r.integer("order_type", 0);
        int price = Goods.priceCoins(ot);
        if (price < 0) throw Req.fail("商品不存在");
        if (me.coins < price) {
            throw new ApiError(10010, "金币不足", Gates.denial(r.store, me, null, ot, "金币不足", "请先充值金币"));
        }
        me.coins -= price;
        unlock(me, ot, r.str("peer_uid"), r.str("file_url"));
        r.msg = "支付成功";
        return "";
    }

    /** Pay from the balance; a red packet (10) takes "amount" (yuan) and goes to peer_uid. */
    private static Object makeDepositOrder(Req r) {
        Account me = r.me();
        int ot = r.integer("order_type", 0);
        long fen = ot == Store.OT_RED_PACKET ? Math.round(r.dbl("amount", 0) * 100) : Goods.priceFen(ot);
        if (fen <= 0) throw Req.fail("商品不存在");
        Account peer = r.str("peer_uid").isEmpty() ? null : r.peer("peer_uid");
        if (ot == Store.OT_RED_PACKET && peer == null) throw Req.fail("请选择红包接收人");
        if (me.balanceFen < fen) {
            throw new ApiError(10010, "余额不足", Gates.denial(r.store, me, peer, ot, "余额不足", "请先充值或开通会员"));
        }
        me.balanceFen -= fen;
        Order o = new Order();
        o.id = "B" + r.store.nextId();
        o.uid = me.uid;
        o.peerUid = peer == null ? "" : peer.uid;
        o.orderType = ot;
        o.priceFen = fen;
        o.content = r.str("content");
        o.method = "balance";
        o.paid = true;
        r.store.orders.put(o.id, o);
        r.store.addLedger(me, false, fen, Goods.name(ot), o.peerUid);
        Goods.deliver(r.store, o);
        r.msg = "支付成功";
        return "";
    }

    /** A WeChat/Alipay order: stored unpaid. The price comes from the goods, or "amount" for a red packet. */
    private static Order newOrder(Req r, String method) {
        Account me = r.me();
        int ot = r.integer("order_type", 0);
        long fen = ot == Store.OT_RED_PACKET ? Math.round(r.dbl("amount", 0) * 100) : Goods.priceFen(ot);
        if (fen <= 0) throw Req.fail("商品不存在");
        Order o = new Order();
        o.id = (method.equals("alipay") ? "A" : "W") + r.store.nextId() + r.store.randomHex(4);
        o.uid = me.uid;
        o.peerUid = r.str("related_uid");
        o.orderType = ot;
        o.priceFen = fen;
        o.content = r.str("content");
        o.method = method;
        r.store.orders.put(o.id, o);
        System.out.println("[server] " + method + " order " + o.id + " (" + Goods.name(ot) + ", " + Store.money(fen) + ") stays unpaid");
        return o;
    }

    private static Object receiveRedBag(Req r) {
        Account me = r.me();
        Store.RedPacket p = r.store.redPackets.get(r.str("order_id"));
        if (p == null || !me.uid.equals(p.to)) throw Req.fail("红包不存在");
        if (p.status != 0) throw Req.fail("红包已领取");
        p.status = 1;
        me.balanceFen += p.amountFen;
        r.store.addLedger(me, true, p.amountFen, "领取红包", p.from);
        ImRelay.deliver(r.store, me.uid, p.from, Goods.redPacketMessage("CR:RedPackageGetMsg", p));
        r.msg = "领取成功";
        return redBagDetail(r); // the app reads the answer as the packet's details
    }

    private static Object redBagDetail(Req r) {
        Account me = r.me();
        Store.RedPacket p = r.store.redPackets.get(r.str("order_id"));
        if (p == null || (!me.uid.equals(p.to) && !me.uid.equals(p.from))) throw Req.fail("红包不存在");
        Account from = r.store.accounts.get(p.from), to = r.store.accounts.get(p.to);
        return Json.obj("redPackageID", p.id, "money", Store.money(p.amountFen), "status", p.status, "content", p.content,
                "sendUserInfo", Json.obj("name", from.nickname, "sex", Views.sexOut(from), "portrait", from.icon),
                "receiveUserInfo", Json.obj("name", to.nickname, "sex", Views.sexOut(to), "portrait", to.icon));
    }

    private static Object props(Req r, int type) {
        Account me = r.me();
        List<Object> l = new ArrayList<>();
        for (int k = 0; k < Goods.PROP_TYPES.length; k++) {
            if (type != 0 && type != Goods.PROP_TYPES[k]) continue;
            l.add(Json.obj("prop_type", Goods.PROP_TYPES[k], "prop_name", Goods.PROP_NAMES[k],
                    "prop_desc", k == 0 ? "首页置顶1小时" : "免费发起一次私聊", "prop_icon", "",
                    "left_num", me.props.getOrDefault(Goods.PROP_TYPES[k], 0), "after_desc", ""));
        }
        Map<String, Object> d = Views.paged(r, l, "data");
        d.put("wechat_server_account", "");
        d.put("buy_prop_order_type", Goods.PROP_ORDER_TYPES[0]);
        return d;
    }

    /** The prop of an integral order: related_id names the prop type (the app sends one order type for all). */
    private static int propIndex(Req r) {
        int type = r.integer("related_id", 0);
        for (int k = 0; k < Goods.PROP_TYPES.length; k++) if (Goods.PROP_TYPES[k] == type) return k;
        int ot = r.integer("order_type", 0);
        for (int k = 0; k < Goods.PROP_ORDER_TYPES.length; k++) if (Goods.PROP_ORDER_TYPES[k] == ot) return k;
        throw Req.fail("商品不存在");
    }

    private static Object useProps(Req r) {
        Account me = r.me();
        int type = r.integer("prop_type", 0);
        int left = me.props.getOrDefault(type, 0);
        if (left <= 0) throw Req.fail("道具数量不足");
        me.props.put(type, left - 1);
        if (type == Goods.PROP_TYPES[0]) me.topUntil = Math.max(System.currentTimeMillis(), me.topUntil) + 3600_000L;
        else me.chatCards++;
        r.msg = "使用成功";
        return "";
    }

    private static boolean taskMet(Req r, Account me, int id) {
        switch (id) {
            case 1: return me.dataCompleted;
            case 2: return !me.icon.isEmpty();
            case 3: return r.integer("notification_enabled", 0) == 1 || me.push.getOrDefault("msg_system", 0) == 1;
            case 4:
                for (Store.Broadcast b : r.store.broadcasts.values()) if (b.uid.equals(me.uid)) return true;
                return false;
            default: return false;
        }
    }

    private static Object centerTask(Req r) {
        Account me = r.me();
        List<Object> tasks = new ArrayList<>();
        for (int k = 0; k < TASKS.length; k++) {
            int id = TASKS[k][0];
            boolean done = me.tasksDone.contains(id);
            tasks.add(Json.obj("task_id", id, "task_name", TASK_NAMES[k], "task_desc", "完成可得" + TASKS[k][1] + "积分",
                    "task_integral", TASKS[k][1], "task_active", done ? 0 : 1,
                    "button_content", done ? "已完成" : taskMet(r, me, id) ? "领取" : "去完成", "jump_place", ""));
        }
        return Json.obj("wechat_server", Json.obj("account", "", "img_url", ""),
                "integral_rules", Json.arr("积分可兑换道具"), "current_integral", me.integral, "can_buy_integral", 1, "task_list", tasks);
    }

    private static Object centerTaskChange(Req r) {
        Account me = r.me();
        int id = r.integer("task_id", 0);
        int k = -1;
        for (int i = 0; i < TASKS.length; i++) if (TASKS[i][0] == id) k = i;
        if (k < 0) throw Req.fail("任务不存在");
        if (me.tasksDone.contains(id)) throw Req.fail("奖励已领取");
        if (!taskMet(r, me, id)) throw Req.fail("任务未完成");
        me.tasksDone.add(id);
        addIntegral(me, TASKS[k][1], TASK_NAMES[k]);
        r.msg = "领取成功,积分+" + TASKS[k][1];
        return "";
    }
}
