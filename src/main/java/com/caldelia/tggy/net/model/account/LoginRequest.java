/*
 * Login request with account, password and push_id; login_type starts at 1 unless the caller
 * changes it.
 */
package com.caldelia.tggy.net.model.account;

import com.caldelia.tggy.net.model.BaseRequest;

public final class LoginRequest extends BaseRequest {
    /*登录<账号>*/
    public String account;
    /*登陆<密码>*/
    public String psw;
    public int login_type = 1;
    /**
     * 推送的注册ID
     */
    public String push_id;
}
