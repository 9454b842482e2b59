/*
 * Response to an update check. Data carries a download URL, text content, a need_update flag, an
 * account type, an in-check flag and PayData. PayData holds a list of payment channels, an int
 * index and a pay_by_h5 flag. Nothing here overrides isValid, so only BaseResponse's check
 * applies.
 */
package com.caldelia.tggy.net.model.common;

import com.caldelia.tggy.core.util.BaseModel;
import com.caldelia.tggy.net.model.BaseResponse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public final class CheckUpdateResponse extends BaseResponse {
    public Data data;

    public static final class PayData implements BaseModel {
        /**
         * 指定支付渠道
         */
        public List<Channel> pay_channel;
        /**
         * 指定支付渠道顺序
         */
        public int pay_index;

        public int pay_by_h5;


        public static final class Channel implements BaseModel {
            public int channel;
        }
    }

    public static final class Data implements BaseModel {
        /**
         * Lists the account_type values 0, 1 and 2; with SOURCE retention it is only a marker for
         * readers and tools and is dropped at compile time.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface AccountType {
            int ACCOUNT_TYPE_0 = 0;
            int ACCOUNT_TYPE_1 = 1;
            int ACCOUNT_TYPE_2 = 2;
        }

        public String download_url;
        public String content;
        public PayData pay_data;
        public int need_update;

        /**
         * 充值、提现帐号
         *
         * @see AccountType
         */
        public int account_type;
        /**
         * 是否当前版本是审核中
         */
        public int is_in_check;
    }
}
