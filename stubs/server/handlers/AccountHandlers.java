/*
 * Registers the account actions in the route map given to it; each handler reads its Req and
 * returns the answer data or throws an ApiError carrying a code. Codes from send_code_* are kept
 * as the phone's last code by Store.newSmsCode and are only printed to standard output. Login,
 * register, get_back_psw and logoff use that code up through takeSmsCode, so a code works once and
 * a newer send replaces it. Any check_code parameter selects code login even when login_type is 1.
 * Logoff sets loggedOffAt and drops the account's tokens; login then answers 10002 until
 * reactivate=1 clears it.
 */
package server.handlers;

import server.AppServer;
import server.Json;
import server.Req;
import server.Req.ApiError;
import server.Store;
import server.Store.Account;

import java.util.Map;

/**
 * Part of the stand-in for the app's backend: module "account" (codes, login, register, passwords,
 * logout, log-off).
 *
 * login: {@code login_type} 1 = password ({@code account} = phone or uid, {@code psw}); 0 = SMS code
 * ({@code account} or {@code phone_number} = phone, the code in {@code psw} or {@code check_code});
 * a code login of an unknown phone creates the account ({@code data_completed=0}); 2 and 3
 * (third-party, one-tap) are unavailable. An account in its log-off cooling-off period answers 10002
 * with the LoginResponse data (token empty); sending {@code reactivate=1} with valid credentials
 * ends the cooling-off and logs in.
 */
public final class AccountHandlers {
    private AccountHandlers() {
    }

    public static void register(Map<String, AppServer.Handler> routes) {
        routes.put("send_code_login", r -> sendCode(r, "login"));
        routes.put("send_code_register", r -> sendCode(r, "register"));
        routes.put("send_code_change_psw", r -> sendCode(r, "change_psw"));
        routes.put("send_code_logoff", r -> sendCode(r, "logoff"));
        routes.put("login", AccountHandlers::login);
        routes.put("register", AccountHandlers::register);
        routes.put("get_back_psw", AccountHandlers::getBackPsw);
        routes.put("change_psw", AccountHandlers::changePsw);
        routes.put("set_push_id", r -> {
            r.me().pushId = r.str("push_id");
            return "";
        });
        routes.put("logout", r -> {
            if (r.account != null) r.store.dropTokens(r.account);
            return "";
        });
        routes.put("get_logoff_reason", r -> Json.obj("reason_data",
                Json.arr("找到了对象", "不想用了", "收到骚扰", "隐私顾虑", "其他原因")));
        routes.put("logoff", AccountHandlers::logoff);
    }

    static String phone(Req r) {
        String p = r.has("phone_number") ? r.str("phone_number") : r.str("account");
        return p.trim();
    }

    private static Object sendCode(Req r, String purpose) {
        String phone = phone(r);
        if (!phone.matches("\\d{6,15}")) throw Req.fail("请输入正确的手机号");
        Account a = r.store.byPhone(phone);
        switch (purpose) {
            case "register":
                if (a != null) throw new ApiError(10003, "该手机号已注册,请直接登录");
                break;
            case "change_psw":
                if (a == null) throw Req.fail("该手机号未注册");
                break;
            case "logoff":
                if (!phone.equals(r.me().phone)) throw Req.fail("请输入本账号绑定的手机号");
                break;
            default:
                break;
        }
        String code = r.store.newSmsCode(phone);
        System.out.println("[server] SMS code for " + phone + ": " + code);
        System.out.flush();
        r.msg = "验证码已发送";
        return "";
    }

    private static Object login(Req r) {
        int type = r.integer("login_type", 1);
        Account a;
        if (type == 2 || type == 3) {
            throw Req.fail("一键登录不可用,请使用手机号登录");
        } else if (type == 0 || r.has("check_code")) {
            String phone = phone(r);
            String code = r.has("check_code") ? r.str("check_code") : r.str("psw");
            if (!r.store.takeSmsCode(phone, code)) throw Req.fail("验证码错误");
            a = r.store.byPhone(phone);
            if (a == null) {
                a = r.store.createAccount(phone, null);
                a.inviter = r.str("inviter");
            }
        } else {
            String id = r.str("account").trim();
            a = r.store.byPhone(id);
            if (a == null) a = r.store.accounts.get(id);
            if (a == null || a.psw == null || !a.psw.equals(r.str("psw"))) throw Req.fail("账号或密码错误");
        }
        if (a.loggedOffAt != 0) {
            if (r.integer("reactivate", 0) != 1) {
                throw new ApiError(10002, "该账号正在注销中,是否重新激活?", Views.login(a, ""));
            }
            a.loggedOffAt = 0;
        }
        if (r.has("push_id")) a.pushId = r.str("push_id");
        a.lastSeen = System.currentTimeMillis();
        r.msg = "登录成功";
        return Views.login(a, r.store.newToken(a));
    }

    private static Object register(Req r) {
        String phone = phone(r);
        if (r.store.byPhone(phone) != null) throw new ApiError(10003, "该手机号已注册,请直接登录");
        if (r.str("psw").length() < 6) throw Req.fail("密码至少6位");
        if (!r.store.takeSmsCode(phone, r.str("check_code"))) throw Req.fail("验证码错误");
        Account a = r.store.createAccount(phone, r.str("psw"));
        return Json.obj("token", r.store.newToken(a));
    }

    private static Object getBackPsw(Req r) {
        String phone = phone(r);
        Account a = r.store.byPhone(phone);
        if (a == null) throw Req.fail("该手机号未注册");
        if (r.str("new_psw").length() < 6) throw Req.fail("密码至少6位");
        if (!r.store.takeSmsCode(phone, r.str("check_code"))) throw Req.fail("验证码错误");
        a.psw = r.str("new_psw");
        r.msg = "密码已重置";
        return "";
    }

    private static Object changePsw(Req r) {
        Account a = r.me();
        if (a.psw == null || !a.psw.equals(r.str("old_psw"))) throw Req.fail("原密码错误");
        if (r.str("new_psw").length() < 6) throw Req.fail("密码至少6位");
        a.psw = r.str("new_psw");
        r.msg = "密码已修改";
        return "";
    }

    /** Log-off: with a check_code it must be the phone's last code. The account enters cooling-off. */
    private static Object logoff(Req r) {
        Account a = r.me();
        String code = r.str("check_code");
        if (!code.isEmpty() && !r.store.takeSmsCode(a.phone, code)) throw Req.fail("验证码错误");
        a.loggedOffAt = System.currentTimeMillis();
        r.store.dropTokens(a);
        r.msg = "注销申请已提交";
        return "";
    }
}
