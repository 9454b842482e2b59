/*
 * One broadcast entry that doubles as a paging root. List replies hold InviteData items, while
 * GetBroadcastDetailResponse uses a single InviteData whose join_users are the paged items
 * returned by getData. Flags are 0/1 ints as the field comments note, and JoinUsers is one joined
 * user's summary.
 */
package com.caldelia.tggy.net.response.broadcast;

import androidx.annotation.Nullable;

import com.caldelia.tggy.net.response.BasePagingResponse;

import java.io.Serializable;
import java.util.List;

public class InviteData extends BasePagingResponse.RootData<InviteData.JoinUsers> {

    public String uid;
    public String icon;
    public String nickname;
    /**
     * age is a String here but an int in JoinUsers, so the two are not interchangeable without
     * conversion.
     */
    public String age;
    public int sex;
    public int city_id;
    public String city_name;
    public String appoint_date;
    public int appoint_time;
    public String time_distance;
    public int join_num;
    // 填写是否加入过 0 1
    public int is_joined;
    public int allow_join; // 是否允许加入，0，1 0就加入按钮旁边就文案：不符合筛选条件；1，就是跳转添加筛选条件
    // 填写是否支持过 0 1
    public int is_supported;
    public String content;
    public List<String> img_data; // 三张三线广播的复选
    public String ex_content; // 三线广播自我介绍或者补充说明
    public int show_ex_content; // 0或者1，1的时候，展示ex_content这个内容
    public int support_num;
    public String create_time;
    public int broadcast_id;
    public int is_confirmed; // 0非提亲 1是提亲
    public int is_past_due; // 0没有过期 1过期
    public int is_vip;
    public int exposure_num; // 热度
    /**
     * Separate from join_users: it carries only icon strings, not full user entries.
     */
    public List<String> join_user_icons; // 已报名用户的头像

    public List<String> label;

    public List<JoinUsers> join_users;

    @Nullable
    @Override
    public List<JoinUsers> getData() {
        return join_users;
    }

    public static final class JoinUsers implements Serializable {

        public String uid;
        public String icon;
        public String nickname;
        public int sex;  // 0:未填写 1:男士 2:女士
        public int age; // 年龄
        public int is_vip;
        public int work;
        public int is_single;
        public int city_id;
        public String city_name;
        public String time_distance;
        public String create_time; // 加入时间
        public int is_confirmed; // 0非提亲 1是提亲

    }

}
