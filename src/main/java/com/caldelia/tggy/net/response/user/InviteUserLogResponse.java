/*
 * Models the invite-friends log reply. A data wrapper holds the listed invitees and a paging
 * block, and Data uses that block to work out whether another page exists and which offset to
 * request next.
 */
package com.caldelia.tggy.net.response.user;

import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 邀请好友
 */
public class InviteUserLogResponse extends BaseResponse {
    public Data data;

    public static class Data extends BaseResponse {
        public List<ItemData> data;
        public Paging paging;

        public boolean hasMore() {
            // A missing paging block reads as no more pages; otherwise Gender.isHasMore judges the
            // raw has_more flag.
            return paging != null && Gender.isHasMore(paging.has_more);
        }

        public int nextPage() {
            // Adds 20 to the returned offset, so offset 40 gives 60; with no paging block the
            // result is 20.
            return paging == null ? 20 : 20 + paging.offset;
        }
    }

    public static class ItemData extends BaseResponse {
        public String amount;
        public String icon;
        public int is_confirmed;
        public int is_vip;
        public String nickname;
        public String note;
        public int sex;
        public String peer_uid;
        public String register_time_str;
    }

    public final static class Paging implements Serializable {
        public int has_more;
        public int limit;
        public int offset;
    }
}
