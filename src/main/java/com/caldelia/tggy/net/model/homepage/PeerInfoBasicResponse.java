/*
 * Response with a peer's profile: identity and status flags, body measurements, date types and
 * labels, audio, service type and price, contacts, counters, share permissions, a file list built
 * from PeerImgVideoResponse entries, and broadcast image URLs. isValid requires the base check,
 * data and a non-empty peer_uid, so code that runs after isValid returns true can rely on
 * peer_uid.
 */
package com.caldelia.tggy.net.model.homepage;

import com.caldelia.tggy.core.util.BaseModel;
import com.caldelia.tggy.net.model.BaseResponse;
import com.caldelia.tggy.util.StringUtil;

import java.util.List;

public final class PeerInfoBasicResponse extends BaseResponse {
    public Data data;

    @Override
    public boolean isValid() {
        if(!super.isValid()||data==null||!StringUtil.isNotEmpty(data.peer_uid))return false;
        return true;
    }

    public static final class Data implements BaseModel {
        public String peer_uid;
        public String icon;
        public int is_vip;
        public int work; // 工作
        public int age; // 年龄
        /**
         * 是否单身
         */
        public int is_single;
        public String city_name;
        public int city_id;

        /**
         * Holds the same entry type as the paged peer file list, so both can be handled by the
         * same code.
         */
        public List<PeerImgVideoResponse.RootData.Data> file_data; // 照片和视频

        public int share_permission_new_user;//是否有权限 分享
        public String no_share_permission_content;//无分享权限时返回的提示文案
        public int show_share_button_new_user;//是否展示 分享按钮

        public int height; // 身高
        public int chest_circumference; // 胸围cm
        public int weight; // 体重 kg
        public String breast; // 罩杯
        public List<Integer> date_type; // 期望类型
        public List<Integer> label; // 给自己设定的标签。

        public int show_audio; // 是否有音频
        public String audio_url; // 音频 url
        /**
         * Held as a String of seconds, not a number, so it must be parsed before any arithmetic.
         */
        public String audio_duration; // 音频时长 秒

        public int order_type; // 约会服务类型
        public int price;          // 金币

        public String wechat;   // 微信
        public String qq;       // qq。
        public int show_album;

        public int video_num;
        public int img_num;

        public int is_confirmed;
        public int is_supported;
        public int support_num;
        public String nickname;
        public String last_log_time;

        public String pay_type;

        public int sex;
        public String distance; // 距离

        public List<String> broadcast_imgs; // 广播图片链接
    }
}
