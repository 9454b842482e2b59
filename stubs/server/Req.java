package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: one API call as a handler sees it (its params, the
 * caller's session, the store) plus small readers for typed params.
 */
public final class Req {
    public final AppServer server;
    public final Store store;
    public final String action;
    public final Map<String, Object> params;
    /** The caller's account, or null when the authentication header names no session. */
    public final Store.Account account;
    /** The raw authentication header ("" when absent); the IM relay also takes an account's IM token here. */
    public final String token;
    /** Success message sent as "msg" (some screens toast it). */
    public String msg = "ok";

    Req(AppServer server, String action, Map<String, Object> params, Store.Account account, String token) {
        this.server = server;
        this.token = token == null ? "" : token;
        this.store = server.store();
        this.action = action;
        this.params = params;
        this.account = account;
    }

    /** The caller's account; without a session the call ends with code 5. */
    public Store.Account me() {
        if (account == null) throw new ApiError(5, "请先登录");
        return account;
    }

    public boolean has(String key) {
        return params.get(key) != null;
    }

    public String str(String key) {
        Object v = params.get(key);
        if (v == null) return "";
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return String.valueOf(v);
    }

    public int integer(String key, int def) {
        Object v = params.get(key);
        if (v instanceof Number) return ((Number) v).intValue();
        if (v instanceof Boolean) return (Boolean) v ? 1 : 0;
        if (v instanceof String) {
            try {
                return (int) Double.parseDouble(((String) v).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
        return def;
    }

    public double dbl(String key, double def) {
        Object v = params.get(key);
        if (v instanceof Number) return ((Number) v).doubleValue();
        if (v instanceof String) {
            try {
                return Double.parseDouble(((String) v).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
        return def;
    }

    /** A list param; a single value becomes a one-element list. */
    public List<Object> list(String key) {
        Object v = params.get(key);
        if (v instanceof List) return new ArrayList<>((List<?>) v);
        List<Object> l = new ArrayList<>();
        if (v != null && !"".equals(v)) l.add(v);
        return l;
    }

    public List<Integer> ints(String key) {
        List<Integer> l = new ArrayList<>();
        for (Object o : list(key)) {
            if (o instanceof Number) l.add(((Number) o).intValue());
            else {
                try {
                    l.add(Integer.parseInt(String.valueOf(o).trim()));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return l;
    }

    /** The request's paging offset ("offset", in steps of 20). */
    public int offset() {
        return Math.max(0, integer("offset", 0));
    }

    /** A required account by uid; unknown uids end the call with code 10001. */
    public Store.Account peer(String key) {
        Store.Account p = store.accounts.get(str(key));
        if (p == null || p.loggedOffAt != 0) throw new ApiError(10001, "该用户已被注销");
        return p;
    }

    public static ApiError fail(String msg) {
        return new ApiError(1, msg);
    }

    /** An error answer: code and status carry the same number; data may carry a payload. */
    public static final class ApiError extends RuntimeException {
        public final int code;
        public final Object data;

        public ApiError(int code, String msg) {
            this(code, msg, "");
        }

        public ApiError(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }
}
