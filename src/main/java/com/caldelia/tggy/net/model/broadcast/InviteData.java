/*
 * One broadcast as the broadcast responses carry it: its id, date and time, support and join
 * counts, int flags for past due, joined and supported, the poster's profile fields, text, labels,
 * images and the users who joined. It extends BasePagingResponse.RootData of JoinUsers, and
 * getData returns join_users, so one InviteData can itself be the root of a paged join-user list,
 * as in GetBroadcastDetailResponse. JoinUsers is the entry type of that list.
 */
package com.caldelia.tggy.net.model.broadcast;

import androidx.annotation.Nullable;

import com.caldelia.tggy.core.util.BaseModel;
import com.caldelia.tggy.net.model.BasePagingResponse;

import java.util.List;

public class InviteData extends BasePagingResponse.RootData<InviteData.JoinUsers> {
    public int broadcast_id; // 广播id
    public String appoint_date; // 约会日期的描述
    public int appoint_time; // 约会时间
    public int support_num;
    public int join_num;
    public int is_past_due; // 是否过期
    public int is_joined; // 是否已经参加
    public String uid;
    public String nickname;
    public String icon;
    public int sex;
    public int is_confirmed;
    public int is_vip;
    public int city_id;
    public String city_name;
    public String create_time;
    public String time_distance;
    public String ex_content;
    public int is_supported;
    public int show_ex_content;
    public String content;
    public List<String> label;
    public List<String> img_data;
    public List<InviteData.JoinUsers> join_users;
    public int allow_join;

    @Nullable
    @Override
    public List<InviteData.JoinUsers> getData() {
        return join_users;
    }

    public static final class JoinUsers implements BaseModel {
        public String uid;
        public String nickname;
        public String icon;
        public int sex;
        public String create_time;
        public int is_vip;
        public int work;
        public String time_distance;
        public int age;
        public int is_single;
        public int is_confirmed;
        public int city_id;
        public String city_name;
    }
}
