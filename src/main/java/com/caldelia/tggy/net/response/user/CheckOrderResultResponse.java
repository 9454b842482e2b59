/*
 * Response polling a submitted order's outcome: a result code plus an optional message and account
 * name.
 */
package com.caldelia.tggy.net.response.user;

import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;

/**
 * 查询提交订单结果
 */
public class CheckOrderResultResponse extends BaseResponse {

    @Override
    public boolean isValid() {
        // Adds nothing to the base check, so data may still be null when this returns true.
        return super.isValid();
    }

    public static final class Data implements Serializable {
        public int result; // 0：处理中 1：成功 2：失败
        public String msg; // 手机号、二维码还是公众号 msg为空，则前端展示默认文案
        public String wechat; // 公众号名称
    }

    public Data data;

}
