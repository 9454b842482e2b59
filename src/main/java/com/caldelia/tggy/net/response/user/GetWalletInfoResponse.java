/*
 * Paged wallet response. getRootData returns data, whose RootData carries totals, withdrawal
 * account details and invite earnings alongside order_data. getData exposes order_data to the
 * paging base as the page items.
 */
package com.caldelia.tggy.net.response.user;

import androidx.annotation.Nullable;

import com.caldelia.tggy.net.response.BasePagingResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 获取钱包信息
 */
public final class GetWalletInfoResponse extends BasePagingResponse<GetWalletInfoResponse.RootData.OrderData> {

    public static final class RootData extends BasePagingResponse.RootData<RootData.OrderData> {
        public String deposit_num; //总收入
        public String real_deposit_num; //已收入提现
        public String explain_msg; //提醒文字
        public String alipay_name; //支付宝开户人姓名
        public String alipay_account; //支付宝账号
        public Withdraw invite_fetch_data; //邀请收益提现数据
        public List<OrderData> order_data;

        /**
         * Both fetch_num and fetch_total describe invite earnings, one as an int and the other as
         * a string.
         */
        public static final class Withdraw implements Serializable {
            public int fetch_num;//邀请收益数目
            public String fetch_total; //邀请收益数目
        }

        @Nullable
        @Override
        public List<RootData.OrderData> getData() {
            return order_data;
        }

        public static final class OrderData implements Serializable {
            public int is_increase; //1：增加 0：减少
            /**
             * amount is text, and its direction is carried separately by is_increase, so a
             * displayed value needs both fields.
             */
            public String amount; //动账金额
            public String action; //动账名称
            public String create_time; //动账时间
            public String peer_uid; //动账降序uid
            public String nickname; //动账降序昵称
            public String icon; //动账降序icon
            public int sex; //性别
        }
    }

    public RootData data;

    @Nullable
    @Override
    public RootData getRootData() {
        return data;
    }
}
