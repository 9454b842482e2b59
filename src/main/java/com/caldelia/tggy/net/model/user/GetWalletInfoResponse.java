/*
 * Paged response for a wallet: RootData holds balance strings, Alipay account details, an
 * explanation message and one page of order records. The two overrides tie it to
 * BasePagingResponse: getRootData returns data, and RootData.getData returns order_data. Paging
 * code can then reach the record list without knowing these field names.
 */
package com.caldelia.tggy.net.model.user;

import androidx.annotation.Nullable;

import com.caldelia.tggy.core.util.BaseModel;
import com.caldelia.tggy.net.model.BasePagingResponse;

import java.util.List;

public final class GetWalletInfoResponse extends BasePagingResponse<GetWalletInfoResponse.RootData.OrderData> {
    public RootData data;

    public static final class RootData extends BasePagingResponse.RootData<RootData.OrderData> {
        /**
         * 当前赏银数
         */
        public String deposit_num;
        /**
         * 可提现赏银数
         */
        public String real_deposit_num;
        /**
         * 支付宝帐号
         */
        public String alipay_account;
        /**
         * 支付宝名字
         */
        public String alipay_name;
        /**
         * 说明弹框消息
         */
        public String explain_msg;
        /**
         * 交易记录列表
         */
        public List<OrderData> order_data;

        /**
         * One transaction record, giving the peer user, a creation time string, an action text and
         * an amount held as a string rather than a number.
         */
        public static final class OrderData implements BaseModel {
            public String peer_uid;
            public String create_time;
            public String icon;
            public String nickname;
            public int sex;
            public String action;
            public String amount;
            /**
             * 是否增加赏银币
             */
            public int is_increase;
        }

        /**
         * Returns null when the parsed payload had no order_data, which the annotation declares.
         */
        @Nullable
        @Override
        public List<OrderData> getData() {
            return order_data;
        }
    }

    /**
     * Returns the parsed payload directly, or null when the response had no data.
     */
    @Nullable
    @Override
    public RootData getRootData() {
        return data;
    }
}
