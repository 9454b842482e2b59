/*
 * Login request with account and password; the login type defaults to password login, value 1.
 */
package com.caldelia.tggy.net.request.account;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants.AccountPaths;
import com.caldelia.tggy.net.request.BaseRequest;

public final class LoginRequest extends BaseRequest {
    /**
     * 账号  取值：手机号或uid
     */
    @RequestParam(key = "account")
    public String account;
    @RequestParam(key = "psw")
    public String psw;
    /**
     * 登录方式。取值说明：0 未知 1 密码 2 三方登录 3 授权登录
     */
    @RequestParam(key = "login_type")
    public int login_type = 1;
    /**
     * 注册来源uid
     */
    @RequestParam(key = "inviter")
    public String inviter;
    /**
     * 推送id
     */
    @RequestParam(key = "push_id")
    public String push_id;

    public LoginRequest() {
        super(AccountPaths.LOGIN);
        // The inherited value is read from the account manager when the object is built. Setting
        // it to null keeps login from carrying the stored authentication value.
        this.authentication = null;//覆盖父类的默认值
    }
}
