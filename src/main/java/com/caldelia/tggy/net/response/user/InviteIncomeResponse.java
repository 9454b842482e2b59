/*
 * Paged invite income response. getRootData returns data, typed as the base RootData, and
 * RootData.getData exposes income_data as the page items, one per earning record.
 */
package com.caldelia.tggy.net.response.user;

import androidx.annotation.Nullable;

import com.caldelia.tggy.net.response.BasePagingResponse;

import java.io.Serializable;
import java.util.List;

public class InviteIncomeResponse extends BasePagingResponse<InviteIncomeResponse.RootData.Data> {

    public RootData data;

    @Nullable
    @Override
    public BasePagingResponse.RootData<InviteIncomeResponse.RootData.Data> getRootData() {
        return data;
    }

    public static final class RootData extends BasePagingResponse.RootData<InviteIncomeResponse.RootData.Data> {
        public List<Data> income_data;

        public static final class Data implements Serializable {
            public String peer_uid; //动账ID
            public String grade;//	等级；只取 1级和2级
            public String amount;//动账金额；不带±
            public String from_type;	//来源；充值  功能解锁(用于提现审核通过，提醒微信到账)
            public String time_distance;//时间距离今天 xx天 可能附带时分秒
            public String nickname; //昵称
            public String icon; //头像
            public int sex; //性别
        }

        /**
         * Page items come from income_data rather than a field named data, so the JSON key must be
         * income_data for paging to see any entries.
         */
        @Nullable
        @Override
        public List<Data> getData() {
            return income_data;
        }
    }
}
