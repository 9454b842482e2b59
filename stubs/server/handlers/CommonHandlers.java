package server.handlers;

import server.AppServer;
import server.Json;
import server.Req;
import server.Store;
import server.Store.Account;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: module "common" and "thirdparty" bits (app config,
 * option dictionaries, cities, time, file registration, word check, customer service, feedback,
 * nickname/icon look-up).
 */
public final class CommonHandlers {
    private CommonHandlers() {
    }

    /** City table: province title → city ids/names (amap codes alongside). */
    static final Object[][] CITIES = {
            {1, "北京", new Object[][]{{1, "北京", "110100"}}},
            {2, "上海", new Object[][]{{2, "上海", "310100"}}},
            {3, "广东", new Object[][]{{3, "广州", "440100"}, {4, "深圳", "440300"}}},
            {4, "浙江", new Object[][]{{5, "杭州", "330100"}, {6, "宁波", "330200"}}},
            {5, "四川", new Object[][]{{7, "成都", "510100"}}},
    };

    static String cityName(int id) {
        for (Object[] p : CITIES) for (Object[] c : (Object[][]) p[2]) if ((int) c[0] == id) return (String) c[1];
        return "";
    }

    static final String[] SENSITIVE = {"赌博", "毒品", "代开发票"};

    public static void register(Map<String, AppServer.Handler> routes) {
        routes.put("check_update", CommonHandlers::checkUpdate);
        routes.put("get_show_privacy", r -> Json.obj("show_privacy", "1"));
        routes.put("get_register_data", r -> registerData());
        routes.put("city_list", CommonHandlers::cityList);
        routes.put("app_active", r -> {
            r.store.activeDevices.add(r.str("device_id"));
            return "";
        });
        // The stats collector (tggy.stats.url points here): a batch {"logs":[event, …]}.
        routes.put("bulkLogs", r -> {
            Object logs = r.params.get("logs");
            if (logs instanceof List) {
                for (Object e : (List<?>) logs) {
                    if (e instanceof Map) r.store.statsEvents.add((Map<String, Object>) e);
                }
            }
            return "";
        });
        routes.put("get_datetime", r -> Json.obj("time_now", Store.now()));
        routes.put("upload", CommonHandlers::upload);
        routes.put("delete", CommonHandlers::delete);
        routes.put("str_check_word", CommonHandlers::checkWord);
        routes.put("get_service_data", r -> serviceData());
        routes.put("get_service_data_v2", r -> serviceData());
        routes.put("test", r -> "");
        routes.put("add_feedback", r -> {
            if (r.str("content").trim().isEmpty()) throw Req.fail("请输入反馈内容");
            r.store.feedback.add(Json.obj("uid", r.me().uid, "content", r.str("content"), "time", Store.now()));
            r.msg = "感谢您的反馈";
            return "";
        });
        routes.put("add_service_comment", r -> {
            r.store.serviceComments.add(Json.obj("uid", r.me().uid, "comment", r.str("comment"), "score", r.integer("score", 0)));
            return "";
        });
        routes.put("service_add_tag", r -> {
            r.store.serviceComments.add(Json.obj("uid", r.me().uid, "related_uid", r.str("related_uid"), "tag", r.str("comment")));
            return "";
        });
        routes.put("add_device_permission", r -> {
            r.store.devicePermissions.add(Json.obj("uid", r.me().uid, "permission_type", r.str("permission_type"), "result", r.integer("result", 0)));
            return "";
        });
        routes.put("get_nickname_icon", CommonHandlers::nicknameIcon);
        routes.put("create_rong_group", r -> "");
        routes.put("set_server_status", r -> {
            Account a = r.me();
            int s = r.integer("server_status", -1);
            if (s != -1) a.privacy.put("server_status", s);
            return Json.obj("server_status", a.privacy.getOrDefault("server_status", 0));
        });
    }

    private static Object checkUpdate(Req r) {
        Store.Release release = r.store.release;
        return Json.obj("need_update", release.needUpdate, "server_id", Store.SERVICE_UID, "content", release.content, "download_url", release.downloadUrl,
                "public_wechat", "", "general_wechat", "",
                "evaluate_data", Json.obj("duration", 0, "content", ""),
                "pay_data", Json.obj("pay_by_h5", 0, "pay_domain", "", "pay_index", 0,
                        "pay_channel", Json.arr(Json.obj("channel", 1), Json.obj("channel", 2))),
                "sensitive_word_data", Json.obj("sensitive_word", Json.arr((Object[]) SENSITIVE), "replace_str", "*"),
                "new_user", 0,
                "activity_data", Json.obj("new_vip", Json.obj("order_type", 1, "price", 68, "img_url", "", "rest_time_second", 0)),
                "homepage_new_user_vague", 0, "minor_mode_do", 1, "allow_pass_icon", 1, "allow_jump_data", 0,
                "account_type", r.account != null && r.account.serviceStaff ? 1 : 0, "is_in_check", 0, "show_broadcast", 1);
    }

    private static List<Object> types(String... names) {
        List<Object> l = new ArrayList<>();
        for (int k = 0; k < names.length; k++) l.add(Json.obj("type_id", k + 1, "type_name", names[k]));
        return l;
    }

    static Map<String, Object> registerData() {
        return Json.obj(
                "date_type_data", types("吃饭", "看电影", "旅游", "运动", "唱歌"),
                "male_work_data", types("学生", "IT", "金融", "医生", "自由职业", "其他"),
                "female_work_data", types("学生", "白领", "教师", "护士", "模特", "其他"),
                "female_label_data", types("温柔", "活泼", "知性", "可爱", "高冷"),
                "male_label_data", types("幽默", "稳重", "阳光", "大方", "健身"),
                "is_single_data", types("单身", "离异", "保密"),
                "report_data", types("虚假资料", "骚扰信息", "诈骗", "色情低俗", "其他"),
                "broadcast_theme_male", Json.arr("约饭", "看电影", "旅行"),
                "broadcast_theme_female", Json.arr("约饭", "逛街", "旅行"),
                "broadcast_label_male", Json.arr("周末", "附近", "随时"),
                "broadcast_label_female", Json.arr("周末", "附近", "随时"));
    }

    private static Object cityList(Req r) {
        List<Object> groups = new ArrayList<>();
        if (r.integer("return_hot_cities", 0) == 1) {
            groups.add(Json.obj("province_id", 0, "title", "热门城市", "cities", Json.arr(
                    city(new Object[]{1, "北京", "110100"}), city(new Object[]{2, "上海", "310100"}),
                    city(new Object[]{3, "广州", "440100"}), city(new Object[]{4, "深圳", "440300"}))));
        }
        for (Object[] p : CITIES) {
            List<Object> cities = new ArrayList<>();
            for (Object[] c : (Object[][]) p[2]) cities.add(city(c));
            groups.add(Json.obj("province_id", p[0], "title", p[1], "cities", cities));
        }
        return groups;
    }

    private static Object city(Object[] c) {
        return Json.obj("city_id", c[0], "city_name", c[1], "amap_code", c[2]);
    }

    /**
     * common/upload: registers a URL the app's uploader stored. type 1 image (description = burn;
     * with to_album=0 it waits for set_self_info's album_image), 2 video (description = price),
     * 3/8 face (kept for review only: it verifies nothing), 4 avatar, 5 audio (description =
     * seconds), 6 broadcast image, 7 report image. A list of URLs answers a list.
     */
    private static Object upload(Req r) {
        Account a = r.me();
        int type = r.integer("type", 1);
        List<Object> urls = r.list("file_url");
        List<Integer> desc = r.ints("description");
        if (urls.isEmpty()) throw Req.fail("文件地址为空");
        for (int k = 0; k < urls.size(); k++) {
            String url = String.valueOf(urls.get(k));
            int d = k < desc.size() ? desc.get(k) : 0;
            if (type == 4) {
                a.icon = url;
            }
            if (type == 1 && r.integer("to_album", 1) == 0) {
                a.uploads.put(url, d);
            } else if (type == 1 || type == 2 || type == 3 || type == 5 || type == 8) {
                Store.Media m = new Store.Media();
                m.url = url;
                m.type = type == 8 ? 3 : type;
                m.description = d;
                m.snap = type == 1 && d == 1;
                a.media.add(m);
            }
        }
        r.msg = "上传成功";
        if (r.params.get("file_url") instanceof List) return urls;
        if (type == 8 || type == 3) return Json.obj("file_url", urls.get(0), "is_self", 0);
        return Json.obj("file_url", urls.get(0));
    }

    private static Object delete(Req r) {
        Account a = r.me();
        String url = r.str("file_url");
        if (!a.media.removeIf(m -> m.url.equals(url))) throw Req.fail("文件不存在");
        return "";
    }

    /** Sensitive-word check before chat texts. A word from the list fails with fail_msg. */
    private static Object checkWord(Req r) {
        String word = r.str("check_word");
        for (String s : SENSITIVE) {
            if (word.contains(s)) return Json.obj("allow_pass", 0, "fail_msg", "消息包含敏感词,无法发送");
        }
        return Json.obj("allow_pass", 1, "fail_msg", "");
    }

    private static Object serviceData() {
        List<Object> q = new ArrayList<>();
        q.add(Json.obj("question", "如何开通会员?", "answer_string", "在“我的”页面点击开通会员,选择套餐后支付即可。",
                "light_word", "开通会员", "action_type", "", "question_dict", new ArrayList<>(), "isExpand", false));
        q.add(Json.obj("question", "如何提现?", "answer_string", "完成真人认证并设置支付宝账号后,可在钱包中提现。",
                "light_word", "提现", "action_type", "", "question_dict", new ArrayList<>(), "isExpand", false));
        q.add(Json.obj("question", "如何举报用户?", "answer_string", "在对方主页点击右上角更多,选择举报。",
                "light_word", "举报", "action_type", "", "question_dict", new ArrayList<>(), "isExpand", false));
        return Json.obj("service_id", Store.SERVICE_UID, "questions", q);
    }

    private static Object nicknameIcon(Req r) {
        boolean many = r.params.get("peer_uid") instanceof List;
        List<Object> out = new ArrayList<>();
        for (Object id : r.list("peer_uid")) {
            Account p = r.store.accounts.get(String.valueOf(id));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", String.valueOf(id));
            m.put("nickname", p == null ? "" : p.nickname);
            m.put("icon", p == null ? "" : p.icon);
            m.put("sex", p == null ? 0 : Views.sexOut(p));
            m.put("is_vip", p != null && p.isVip() ? 1 : 0);
            m.put("is_confirmed", p != null && p.confirmed ? 1 : 0);
            m.put("delete_record", p == null || p.loggedOffAt != 0 ? 1 : 0);
            out.add(m);
        }
        if (many) return out;
        return out.isEmpty() ? Json.obj("uid", "", "nickname", "", "icon", "") : out.get(0);
    }
}
