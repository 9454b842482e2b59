/*
 * Paged list response for the homepage listing. The deserialized body sits in data as a RootData,
 * which getRootData hands to the paging base, and RootData.getData exposes its data list as the
 * page items. Items compare equal by peer_uid alone, so list or set operations treat two entries
 * with the same peer_uid as one person.
 */
package com.caldelia.tggy.net.response.homepage;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.caldelia.tggy.net.response.BasePagingResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 获取异性列表
 */
public final class GetHomepageResponse extends BasePagingResponse<GetHomepageResponse.RootData.Data> {

    public static final class RootData extends BasePagingResponse.RootData<GetHomepageResponse.RootData.Data> {
        public int current_city_end; //该位置数据来自大标签
        public List<Data> data;

        @Nullable
        @Override
        public List<Data> getData() {
            return data;
        }

        public static final class Data implements Serializable {
            public int new_user; //标识是否是新用户，用以展示的挂件：-1-无挂件 0-新人 1-新人/已回复
            public String icon; //头像
            public String[] img_data;//图片url集合
            public String peer_uid; //ID
            public String age; //年龄
            public String nickname; //昵称
            public int work; //工作类型id  0-未设置
            public int city_id; //	城市id
            public String city_name; //	城市名
            public String distance; //距离
            public String distance_str; //明文距离
            public String last_log_time; //最后登录时间（单位：分钟）
            public String file_url; //视频url
            public int sex;//性别  0--女  1--男
            public int last_log_time_type; //时间文案类型 1-刚刚活跃 2-近期活跃 3-隐藏、
            public int img_num; //小图总数量
            public int video_num; //视频总数
            public int in_favor; //是否收藏过此人
            public int is_single; //是否单身 0-单身 1-非单身 2-暂不明确
            public int is_vip; //是否Vip 0--否 1---是
            public int bought_times; //这个月买过多少次联系方式
            public int is_confirmed; //是否认证

            @Override public boolean equals(final Object obj) {
                // Equality uses only peer_uid through TextUtils.equals. Two items whose peer_uid
                // is null are therefore equal, and differences in any other field are ignored.
                if (obj instanceof Data) return TextUtils.equals(((Data) obj).peer_uid, this.peer_uid);
                return false;
            }

            @Override public int hashCode() {
                // Kept consistent with equals: a null or empty peer_uid maps to 0, otherwise the
                // string's hash is used, so equal items always share a hash.
                return TextUtils.isEmpty(this.peer_uid) ? 0 : this.peer_uid.hashCode();
            }
        }
    }

    public RootData data;

    @Nullable
    @Override
    public RootData getRootData() {
        return data;
    }
}
