/*
 * Models the browse-history reply. Data pairs the visited users with a paging block and works out
 * from it whether more entries exist and the next offset, the same way as the invite log reply.
 */
package com.caldelia.tggy.net.response.user;

import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 我的赛道  浏览记录
 */

public class UserLogResponse extends BaseResponse {
    public Data data;

    public static final class Data implements Serializable {
        public boolean hasMore() {
            // No paging block means no further page; otherwise Gender.isHasMore decides from
            // has_more.
            return paging != null && Gender.isHasMore(paging.has_more);
        }

        public int nextPage() {
            // With an offset of 0 this gives 20 and with 20 it gives 40; with no paging block it
            // falls back to 20.
            return paging == null ? 20 : 20 + paging.offset;
        }

        public List<ItemUserLog> data;
        public Paging paging;

    }

    public static class ItemUserLog extends BaseResponse {
        public String icon;
        public String uid;
        public String nickname;
        public int sex;
        public String create_time;
        public int is_vip;
        public int is_confirmed;
    }

    public final static class Paging implements Serializable {
        public int has_more;
        public int limit;
        public int offset;
    }
}
