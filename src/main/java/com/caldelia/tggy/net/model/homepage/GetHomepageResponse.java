/*
 * Paged homepage response: getRootData returns RootData, and its getData returns the list of user
 * entries. Each entry holds video and image counts, one file URL, city and profile fields, uid and
 * peer_uid, distance as two strings, and the last log time.
 */
package com.caldelia.tggy.net.model.homepage;

import androidx.annotation.Nullable;

import com.caldelia.tggy.core.util.BaseModel;
import com.caldelia.tggy.net.model.BasePagingResponse;

import java.util.List;

public final class GetHomepageResponse extends BasePagingResponse<GetHomepageResponse.RootData.Data> {
    public RootData data;

    @Nullable
    @Override
    public RootData getRootData() {
        return data;
    }

    public static final class RootData extends BasePagingResponse.RootData<RootData.Data> {
        public List<Data> data;

        @Nullable
        @Override
        public List<Data> getData() {
            return data;
        }

        public static final class Data implements BaseModel {
            public int video_num;
            public int img_num;
            /**
             * 图片或者视频链接
             */
            public String file_url;
            public int city_id;
            public String city_name;
            public String nickname;
            public int sex;
            public int age;
            public int work;
            public int is_vip;
            public int is_confirmed;
            public int is_single;
            public String uid;
            public String peer_uid;
            public String icon;
            public String distance;
            public String distance_str;
            public String last_log_time;
        }
    }
}
