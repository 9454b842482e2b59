/*
 * Models a paged reply of income claim records. getRootData hands the data block to
 * BasePagingResponse, and RootData.getData hands over its order_data list, so the base class can
 * page through the records generically.
 */
package com.caldelia.tggy.net.response.user;

import androidx.annotation.Nullable;

import com.caldelia.tggy.net.response.BasePagingResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 我的收入 领取记录
 */

public class OtherIncomeResponse extends BasePagingResponse<OtherIncomeResponse.RootData.Data> {
    public RootData data;

    @Nullable
    @Override
    public BasePagingResponse.RootData getRootData() {
        return data;
    }

    public static final class RootData extends BasePagingResponse.RootData<RootData.Data> {
        /**
         * The list arrives under the name order_data, and getData maps it to the accessor the base
         * class calls.
         */
        public List<Data> order_data;

        @Nullable
        @Override
        public List<Data> getData() {
            // Returns null when the reply has no order_data, which the annotation tells callers to
            // expect.
            return order_data;
        }

        public static final class Data implements Serializable {
            public String icon;
            public String nickname;
            public String peer_uid;
            public int sex;
            /**
             * The amount stays as text, and is_increase says whether it added to or took from the
             * balance.
             */
            public String amount;
            public String action;
            public String create_time;
            //1-增加，2-减少
            public int is_increase;
        }
    }
}
