/*
 * Sends page and event tracking to StatsAgent. Every path ends in track, which copies the given
 * params into a new HashMap before passing it on. send builds that map from alternating key and
 * value arguments. The nested trackers are static wrappers over send with fixed param names.
 */
package com.caldelia.tggy.analytics;

import com.business.stats.StatsAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Page and event tracking of the screens. Every call becomes a StatsAgent event whose id is the
 * page or event name and whose params carry the values given.
 */
public class Analytics {

    /**
     * The nested tracker classes have only static methods; these instances only give callers a
     * field to reach them through.
     */
    public static final PageTracker pageTracker = new PageTracker();
    public static final EventTracker eventTracker = new EventTracker();

    private static final Analytics INSTANCE = new Analytics();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    /**
     * Null params send the event with an empty map. Because the entries are copied, later changes
     * to the caller's map are not seen.
     */
    public static void track(String event, Map<String, ?> params) {
        HashMap<String, Object> map = new HashMap<>();
        if (params != null) {
            map.putAll(params);
        }
        StatsAgent.getInstance().onEvent(event, map);
    }

    /**
     * One record of a user action: where it happened, what it was, and a value.
     */
    public void record(String page, String action, String value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("action", action);
        map.put("value", value);
        // Sent as the event "record" with three params; for example, record("mine", "click",
        // "vip") sends {page=mine, action=click, value=vip}.
        track("record", map);
    }

    /**
     * Reads the arguments two at a time as key, then value. A null value drops its pair, and an
     * odd trailing key is ignored. For example, send("e", "value", "a", "count", null) sends
     * {value=a}. Keys pass through String.valueOf.
     */
    static void send(String event, Object... pairs) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                map.put(String.valueOf(pairs[i]), pairs[i + 1]);
            }
        }
        track(event, map);
    }

    /**
     * Page views.
     */
    public static class PageTracker {
        public static final String DEFAULT_PAGE = "default_page";
        public static final String PAGE_HOME = "page_home";
        public static final String PAGE_VIP = "page_vip";
        public static final String PAGE_USER = "page_user";
        public static final String PAGE_LOGIN = "page_login";
        public static final String PAGE_MOBILE_LOGIN = "page_mobile_login";
        public static final String PAGE_RETRIEVE_PASSWORD = "page_retrieve_password";
        public static final String REGISTER_PAGE = "register_page";
        public static final String CHANGE_PASSWORD_BY_PHONE = "change_password_by_phone";
        public static final String MINE = "mine";
        public static final String GREETING_PAGE = "greeting_page";
        public static final String AUTH_PAGE = "auth_page";
        public static final String AUTH_GUIDE_PAGE = "auth_guide_page";
        public static final String COIN_PAGE = "coin_page";
        public static final String COIN_RECHARGE = "coin_recharge";
        public static final String INVITE_PAGE = "invite_page";

        public static void track(String page) {
            // Every page view is one page_view event with the page name under "page". trackPage,
            // enter and logPage all end here.
            send("page_view", "page", page);
        }

        public static void trackPage(String page) {
            track(page);
        }

        public static void enter(String page) {
            track(page);
        }

        public static void logPage(String page) {
            track(page);
        }
    }

    /**
     * User actions, with an optional value and count.
     */
    public static class EventTracker {
        public static final String EVENT_CONTACT = "event_contact";
        public static final String EVENT_MESSAGE = "event_message";
        public static final String INVITE_ADD_CLICK = "invite_add_click";
        public static final String AUTH_CONFIRM_CLICK = "auth_confirm_click";

        /**
         * With no pairs, the event goes out with an empty map.
         */
        public static void track(String event) {
            send(event);
        }

        public static void track(String event, String value) {
            send(event, "value", value);
        }

        public static void track(String event, int value) {
            // The int is boxed and sent as a number, not as text.
            send(event, "value", value);
        }

        public static void track(String event, String value, Integer count) {
            // A null count is left out of the params by send.
            send(event, "value", value, "count", count);
        }

        public static void trackEvent(String event, String value) {
            track(event, value);
        }

        public static void logEvent(String event, String value, Integer count) {
            track(event, value, count);
        }
    }

    /**
     * The same static methods as EventTracker, under another name.
     */
    public static class Tracker extends EventTracker {
    }

    /**
     * Payment results.
     */
    public static class PayTracker {
        public static final String PAY_RESULT = "pay_result";

        public static void track(String event, String result, String detail) {
            // A null result or detail is dropped from the params by send.
            send(event, "result", result, "detail", detail);
        }
    }
}
