package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: what can be bought, at which price, and what a paid
 * order delivers. Prices are in fen; coin prices in coins.
 * Order types: 1–3 VIP (1, 3, 12 months); 5 contact, 6 message, 7/8 publish a broadcast, 9 video,
 * 10 red packet (amount from the order), 19 invite code, 21 album, 45 photos; 31–33 coin packs;
 * 41–43 chat-card packs; 51–53 ranking top (coins only); 61/62 props bought with points.
 */
public final class Goods {
    private Goods() {
    }

    public static final int[] VIP_TYPES = {1, 2, 3}, VIP_MONTHS = {1, 3, 12};
    public static final long[] VIP_FEN = {6800, 16800, 38800};
    public static final int[] COIN_TYPES = {31, 32, 33}, COIN_AMOUNT = {60, 300, 980};
    public static final long[] COIN_FEN = {600, 3000, 9800};
    public static final int[] CARD_TYPES = {41, 42, 43}, CARD_TIMES = {1, 5, 10};
    public static final long[] CARD_FEN = {1000, 4000, 7000};
    public static final int[] TOP_TYPES = {51, 52, 53}, TOP_DAYS = {1, 3, 7}, TOP_COINS = {10, 25, 60};
    public static final int[] PROP_ORDER_TYPES = {61, 62}, PROP_TYPES = {1, 2}, PROP_POINTS = {100, 50};
    public static final String[] PROP_NAMES = {"置顶卡", "私聊卡"};

    static int indexOf(int[] a, int v) {
        for (int k = 0; k < a.length; k++) if (a[k] == v) return k;
        return -1;
    }

    /** Price in fen of an order type, or -1 when it is not sold for money (10 takes its amount). */
    public static long priceFen(int orderType) {
        int k;
        if ((k = indexOf(VIP_TYPES, orderType)) >= 0) return VIP_FEN[k];
        if ((k = indexOf(COIN_TYPES, orderType)) >= 0) return COIN_FEN[k];
        if ((k = indexOf(CARD_TYPES, orderType)) >= 0) return CARD_FEN[k];
        switch (orderType) {
            case Store.OT_CONTACT: case Store.OT_MESSAGE: case Store.OT_FEMALE_INVITE: case Store.OT_MALE_INVITE:
            case Store.OT_ALBUM: return 1000;
            case Store.OT_VIDEO: case Store.OT_PHOTOS: return 500;
            case Store.OT_INVITE_CODE: return 2000;
            default: return -1;
        }
    }

    /** Price in coins of an order type paid with coins, or -1. */
    public static int priceCoins(int orderType) {
        int k = indexOf(TOP_TYPES, orderType);
        if (k >= 0) return TOP_COINS[k];
        long fen = priceFen(orderType);
        if (fen < 0 || indexOf(VIP_TYPES, orderType) >= 0 || indexOf(COIN_TYPES, orderType) >= 0) return -1;
        return (int) (fen / 100);
    }

    public static String name(int orderType) {
        int k;
        if ((k = indexOf(VIP_TYPES, orderType)) >= 0) return "会员" + VIP_MONTHS[k] + "个月";
        if ((k = indexOf(COIN_TYPES, orderType)) >= 0) return COIN_AMOUNT[k] + "金币";
        if ((k = indexOf(CARD_TYPES, orderType)) >= 0) return "私聊卡" + CARD_TIMES[k] + "次";
        if ((k = indexOf(TOP_TYPES, orderType)) >= 0) return "置顶" + TOP_DAYS[k] + "天";
        switch (orderType) {
            case Store.OT_CONTACT: return "查看联系方式";
            case Store.OT_MESSAGE: return "发起私聊";
            case Store.OT_FEMALE_INVITE: case Store.OT_MALE_INVITE: return "发布动态";
            case Store.OT_VIDEO: return "查看视频";
            case Store.OT_RED_PACKET: return "红包";
            case Store.OT_INVITE_CODE: return "邀请码";
            case Store.OT_ALBUM: return "解锁相册";
            case Store.OT_PHOTOS: return "查看照片";
            default: return "商品" + orderType;
        }
    }

    /** The unlock key an order type grants for a peer or file (see Account.unlocks). */
    public static String unlockKey(int orderType, String target) {
        return orderType + ":" + (target == null ? "" : target);
    }

    /** Delivers a paid order: VIP time, coins, chat cards, an unlock, a red packet. */
    /** A red-packet chat message (CR:RedPackageMsg sent, CR:RedPackageGetMsg taken) for the IM relay. */
    public static Map<String, Object> redPacketMessage(String objectName, Store.RedPacket p) {
        return Json.obj("object_name", objectName, "conversation_type", "private",
                "content", Json.write(Json.obj("redPackageID", p.id, "content", p.content, "status", p.status)));
    }

    public static void deliver(Store store, Store.Order o) {
        Store.Account a = store.accounts.get(o.uid);
        if (a == null) return;
        int k;
        if ((k = indexOf(VIP_TYPES, o.orderType)) >= 0) {
            long base = Math.max(System.currentTimeMillis(), a.vipUntil);
            a.vipUntil = base + VIP_MONTHS[k] * 30L * 24 * 3600 * 1000;
        } else if ((k = indexOf(COIN_TYPES, o.orderType)) >= 0) {
            a.coins += COIN_AMOUNT[k];
        } else if ((k = indexOf(CARD_TYPES, o.orderType)) >= 0) {
            a.chatCards += CARD_TIMES[k];
        } else if (o.orderType == Store.OT_RED_PACKET) {
            Store.RedPacket p = new Store.RedPacket();
            p.id = o.id;
            p.from = o.uid;
            p.to = o.peerUid;
            p.amountFen = o.priceFen;
            p.content = o.content;
            store.redPackets.put(p.id, p);
            server.handlers.ImRelay.deliver(store, p.from, p.to, redPacketMessage("CR:RedPackageMsg", p));
        } else if (o.orderType == Store.OT_FEMALE_INVITE || o.orderType == Store.OT_MALE_INVITE) {
            a.unlocks.put(unlockKey(o.orderType, "publish"), System.currentTimeMillis());
        } else {
            a.unlocks.put(unlockKey(o.orderType, o.peerUid), System.currentTimeMillis());
        }
        if (!"balance".equals(o.method) && !"coin".equals(o.method)) {
            store.addLedger(a, false, o.priceFen, name(o.orderType), o.peerUid);
        }
    }

    /** The VIP price list of get_goods_list_vip. */
    public static List<Object> vipList() {
        List<Object> l = new ArrayList<>();
        for (int k = 0; k < VIP_TYPES.length; k++) {
            l.add(Json.obj("type", VIP_TYPES[k], "price", VIP_FEN[k] / 100, "price_cn", Store.money(VIP_FEN[k]),
                    "price_each_m_cn", Store.money(VIP_FEN[k] / VIP_MONTHS[k]), "specialty", k == 1 ? "推荐" : "",
                    "statement_front", VIP_MONTHS[k] + "个月", "statement_rear", "", "statement", VIP_MONTHS[k] + "个月"));
        }
        return l;
    }

    public static List<Object> coinList() {
        List<Object> l = new ArrayList<>();
        for (int k = 0; k < COIN_TYPES.length; k++) {
            Map<String, Object> m = Json.obj("type", COIN_TYPES[k], "coin_amount", COIN_AMOUNT[k], "integral_cost", 0,
                    "price", COIN_FEN[k] / 100, "price_cn", Store.money(COIN_FEN[k]), "price_each_m_cn", "",
                    "normal_price", Store.money(COIN_FEN[k]), "specialty", "", "statement", COIN_AMOUNT[k] + "金币",
                    "statement_front", COIN_AMOUNT[k] + "金币", "statement_rear", "");
            l.add(m);
        }
        return l;
    }
}
