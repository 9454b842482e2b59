package server;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of the stand-in for the app's backend: everything it knows, in memory. Tests read it through
 * {@link AppServer#store()}. Money is kept in fen (1/100 yuan), coins and points as whole numbers.
 * All access goes through the server's single lock ({@code synchronized (store)}).
 */
public final class Store {

    /** Sex values as the app sends them (ProfileSexActivity): female 1, male 0; -1 = not chosen yet. */
    public static final int FEMALE = 1, MALE = 0, SEX_UNKNOWN = -1;

    /** Order types of the app (enumeration.OrderType) plus the goods this server sells. */
    public static final int OT_CONTACT = 5, OT_MESSAGE = 6, OT_FEMALE_INVITE = 7, OT_MALE_INVITE = 8, OT_VIDEO = 9,
            OT_RED_PACKET = 10, OT_INVITE_CODE = 19, OT_ALBUM = 21, OT_PHOTOS = 45;

    public static final class Account {
        public String uid, phone, psw, token, imToken, pushId, inviter;
        public int sex = SEX_UNKNOWN;
        public boolean dataCompleted;
        public String nickname = "", icon = "", cityName = "", breast = "", payType = "", qq = "", wechat = "";
        public int age, cityId, work, isSingle, height, weight, chestCircumference;
        public List<Integer> label = new ArrayList<>(), dateType = new ArrayList<>();
        /** VIP until this time (ms); 0 = never VIP. */
        public long vipUntil;
        /** Face-verified ("is_confirmed"). Nothing in the server sets it: face verification cannot happen. */
        public boolean confirmed;
        /** Manual review requests: image URLs waiting for a reviewer. */
        public List<String> pendingReview = new ArrayList<>();
        /** The slider captcha of the security check: the piece's centre in percent of the width, and the tries left. */
        public int captchaX, captchaTries;
        public long balanceFen;
        public int coins, integral, chatCards;
        public String alipayAccount = "", alipayName = "";
        public Map<String, Integer> privacy = new HashMap<>(), push = new HashMap<>();
        public boolean youngMode;
        public String youngPassword = "";
        public Set<String> favors = new HashSet<>(), blacklist = new HashSet<>();
        /** Paid unlocks: "<orderType>:<peer uid or file url>" → time of the unlock (ms). */
        public Map<String, Long> unlocks = new HashMap<>();
        /** Burn-after-reading photos this account has seen (cleared by user/recover_burn). */
        public Set<String> burned = new HashSet<>();
        /** Users this account has sent chat messages to (homepage/send_chat). */
        public Set<String> chattedWith = new HashSet<>();
        /** Users this account liked (user/add_action type 3). */
        public Set<String> likedUsers = new HashSet<>();
        public List<Map<String, Object>> visitors = new ArrayList<>(), ledger = new ArrayList<>(), integralLog = new ArrayList<>();
        public List<Media> media = new ArrayList<>();
        /** Image uploads sent with to_album=0: url → description (1 = burn), for set_self_info's album_image. */
        public Map<String, Integer> uploads = new HashMap<>();
        public Map<Integer, Integer> props = new HashMap<>();
        public Set<Integer> tasksDone = new HashSet<>();
        public String lastCheckIn = "";
        public long topUntil;
        public double lat, lon;
        public long created = System.currentTimeMillis(), lastSeen = created;
        /** A customer-service staff account: check_update answers account_type 1, the app's service mode. */
        public boolean serviceStaff;
        /** Time of the log-off request; 0 = active. Logins answer 10002 while it is set. */
        public long loggedOffAt;

        public boolean isVip() {
            return vipUntil > System.currentTimeMillis();
        }
    }

    /** A file of an account: type as in common/upload (1 image, 2 video, 3 face, 4 avatar, 5 audio …). */
    public static final class Media {
        public String url;
        public int type, description, status = 1, readNum;
        public boolean snap, self;
    }

    public static final class Order {
        public String id, uid, peerUid, content = "", method;
        public int orderType;
        public long priceFen;
        public boolean paid;
        public long created = System.currentTimeMillis();
    }

    public static final class Broadcast {
        public int id, cityId, allowJoin = 1, type;
        public String uid, content = "", appointDate = "", exContent = "", cityName = "";
        public List<Object> label = new ArrayList<>(), imgData = new ArrayList<>();
        public Set<String> supporters = new HashSet<>();
        public List<String> joiners = new ArrayList<>();
        public Map<String, Long> joinTimes = new HashMap<>();
        public long created = System.currentTimeMillis();
    }

    public static final class Report {
        public int id, reportType, targetType;
        public String uid, targetUid, content = "";
        public List<Object> imgUrls = new ArrayList<>();
        public long created = System.currentTimeMillis();
    }

    public static final class RedPacket {
        public String id, from, to, content = "";
        public long amountFen;
        public int status;
    }

    /** An uploaded file served back under /files/name. */
    public static final class StoredFile {
        public String name, contentType;
        public byte[] bytes;
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, String> tokens = new HashMap<>();
    /** The last SMS code sent per phone number (any purpose). */
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final Map<Integer, Broadcast> broadcasts = new LinkedHashMap<>();
    /** The feed's banner entries (title, img_url, link_type "outer" or an in-app path, link_url); none unless seeded. */
    public final List<Map<String, Object>> banners = new ArrayList<>();
    public final Map<Integer, Report> reports = new LinkedHashMap<>();
    public final Map<String, RedPacket> redPackets = new LinkedHashMap<>();
    public final Map<String, StoredFile> files = new LinkedHashMap<>();

    /** The newest release check_update tells of: need_update 0 none, 1 offered, 2 required. */
    public static final class Release {
        public volatile int needUpdate;
        public volatile String content = "", downloadUrl = "";
    }

    public final Release release = new Release();

    /** The service staff's WeChat account the app shows and copies. */
    public volatile String serviceWechat = "tggy_kefu";
    /** IM relay: messages waiting per receiving uid. */
    public final Map<String, List<Map<String, Object>>> messages = new HashMap<>();
    /** Ratings: target uid → comment name → count. */
    public final Map<String, Map<String, Integer>> comments = new HashMap<>();
    public final List<Map<String, Object>> feedback = new ArrayList<>(), serviceComments = new ArrayList<>(),
            devicePermissions = new ArrayList<>();
    /** The devices whose first start was reported (app_active), by device_id. */
    public final List<String> activeDevices = new ArrayList<>();
    /** What the stats collector received: one entry per event of the app's batches. */
    public final List<Map<String, Object>> statsEvents = new ArrayList<>();

    private final SecureRandom random = new SecureRandom();
    private static final AtomicInteger nextUid = new AtomicInteger(100001), nextId = new AtomicInteger(1);

    /** The customer service account that check_update, get_service_data and user_index name. */
    public static final String SERVICE_UID = "10000";

    /** A store holds the customer service account from its start: service staff, no VIP, no money. */
    public Store() {
        Account service = new Account();
        service.uid = SERVICE_UID;
        service.imToken = randomHex(16);
        service.nickname = "客服";
        service.serviceStaff = true;
        accounts.put(service.uid, service);
    }

    public int nextId() {
        return nextId.getAndIncrement();
    }

    public String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    /**
     * A slider captcha for the account's security check (AuthCheckActivity): a background with a
     * hole at a random place and the piece that fits it, stored as files; answers in percent of the
     * width within 5 of the hole's centre pass (check_user_answer), three tries.
     *
     * @return the stored names of the background and of the piece
     */
    public synchronized String[] newCaptcha(Account a) {
        int w = 300, h = 150, piece = 50;
        int left = 60 + random.nextInt(w - piece - 70);
        java.awt.image.BufferedImage back = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.image.BufferedImage front = new java.awt.image.BufferedImage(piece, piece, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                int rgb = ((x * 255 / w) << 16) | ((y * 255 / h) << 8) | 0x80;
                back.setRGB(x, y, rgb);
                if (x >= left && x < left + piece && y >= 50 && y < 50 + piece) {
                    front.setRGB(x - left, y - 50, 0xFF000000 | rgb);
                    back.setRGB(x, y, 0x404040);
                }
            }
        }
        a.captchaX = Math.round((left + piece / 2f) * 100f / w);
        a.captchaTries = 3;
        return new String[]{png(back), png(front)};
    }

    private String png(java.awt.image.BufferedImage image) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        StoredFile f = new StoredFile();
        f.name = randomHex(12) + ".png";
        f.contentType = "image/png";
        f.bytes = out.toByteArray();
        files.put(f.name, f);
        return f.name;
    }

    /** A fresh random 6-digit SMS code for the phone (kept as the phone's last code). */
    public String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** Checks and uses up the phone's last code. */
    public boolean takeSmsCode(String phone, String code) {
        String known = smsCodes.get(phone);
        if (known == null || code == null || !known.equals(code.trim())) return false;
        smsCodes.remove(phone);
        return true;
    }

    public String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public Account byPhone(String phone) {
        if (phone == null) return null;
        for (Account a : accounts.values()) if (phone.equals(a.phone)) return a;
        return null;
    }

    public Account byToken(String token) {
        if (token == null || token.isEmpty() || "null".equals(token)) return null;
        String uid = tokens.get(token);
        return uid == null ? null : accounts.get(uid);
    }

    /** The account whose IM token (login's im_token) this is; logged-off accounts have none. */
    public Account byImToken(String token) {
        if (token == null || token.isEmpty() || "null".equals(token)) return null;
        for (Account a : accounts.values()) if (token.equals(a.imToken) && a.loggedOffAt == 0) return a;
        return null;
    }

    public Account createAccount(String phone, String psw) {
        Account a = new Account();
        a.uid = String.valueOf(nextUid.getAndIncrement());
        a.phone = phone;
        a.psw = psw;
        a.imToken = randomHex(16);
        for (String k : new String[]{"msg_sign_up", "msg_same_city", "msg_stranger", "msg_private", "msg_wallet", "msg_system"}) {
            a.push.put(k, 1);
        }
        for (String k : new String[]{"hide_self", "hide_distance"}) a.privacy.put(k, 0);
        a.privacy.put("show_album", 1);
        accounts.put(a.uid, a);
        return a;
    }

    /** Starts a session: a new token for the account (older tokens of the account stay valid). */
    public String newToken(Account a) {
        a.token = randomHex(16);
        tokens.put(a.token, a.uid);
        return a.token;
    }

    public void dropTokens(Account a) {
        tokens.values().removeIf(a.uid::equals);
        a.token = null;
    }

    /** True when neither account has blacklisted the other. */
    public boolean visible(Account me, Account other) {
        return me == null || other == null
                || (!me.blacklist.contains(other.uid) && !other.blacklist.contains(me.uid));
    }

    public void addLedger(Account a, boolean increase, long fen, String action, String peerUid) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("is_increase", increase ? 1 : 0);
        e.put("amount", money(fen));
        e.put("action", action);
        e.put("create_time", now());
        e.put("peer_uid", peerUid == null ? "" : peerUid);
        a.ledger.add(0, e);
    }

    public static String money(long fen) {
        return String.format("%d.%02d", fen / 100, Math.abs(fen % 100));
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The debug screen's test accounts, as plain accounts: no VIP, nothing paid, no money. */
    public void seedDebugAccounts() {
        String[] names = {"测试01", "测试02", "测试03", "测试04"};
        int[] sexes = {FEMALE, MALE, FEMALE, MALE};
        for (int k = 0; k < 4; k++) {
            String phone = "1234567890" + (k + 1);
            if (byPhone(phone) != null) continue;
            Account a = createAccount(phone, "111111");
            a.sex = sexes[k];
            a.nickname = names[k];
            a.age = 24 + k;
            a.cityId = 1;
            a.cityName = "北京";
            a.work = 1;
            a.dataCompleted = true;
        }
    }
}
