/*
 * Response giving the payment result for an order, with result limited in source code to the codes
 * in the Result annotation.
 */
package com.caldelia.tggy.net.response.thirdparty;

import androidx.annotation.IntDef;

import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 根据订单号获取支付结果
 */
public final class QueryOrderResponse extends BaseResponse {

    public static final class Data implements Serializable {
        @Result public int result; //	支付结果

        /**
         * IntDef with SOURCE retention only lets lint flag other constants. At runtime, result
         * holds whatever int the server sends.
         */
        @IntDef({Result.UNKNOWN, Result.UNPAID, Result.PAID})
        @Retention(RetentionPolicy.SOURCE)
        public @interface Result {
            int UNKNOWN = -1; // 结果未知（可稍后查询）
            int UNPAID = 0; // 未支付
            int PAID = 1; // 已支付
        }
    }

    public Data data;
}
