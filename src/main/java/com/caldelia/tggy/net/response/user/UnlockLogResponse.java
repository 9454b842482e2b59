/*
 * Paged log of unlocked profiles. Unlike the responses built on BasePagingResponse, this one nests
 * both its rows and a Paging block inside data. The paging block holds limit, offset and has_more,
 * all kept as ints. Each row describes a peer: uid, nickname, icon, age, work, city id, distance
 * and unlock time.
 */
package com.caldelia.tggy.net.response.user;

import com.business.NoProguard;
import com.caldelia.tggy.net.response.BaseResponse;

import java.util.List;

public final class UnlockLogResponse extends BaseResponse {

    public DataWrapper data;

    public static final class DataWrapper implements NoProguard {
        public List<UnlockLogItem> data;
        public Paging paging;
    }

    public static final class UnlockLogItem implements NoProguard {
        public int is_real_account;
        public String peer_uid;
        public int age;
        public int work;
        public String icon;
        public String distance;
        public int city_id;
        public String nickname;
        public String unlock_time;
    }

    public static final class Paging implements NoProguard {
        public int limit;
        public int offset;
        public int has_more;
    }
}
