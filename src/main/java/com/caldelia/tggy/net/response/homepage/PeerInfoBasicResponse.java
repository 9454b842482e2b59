package com.caldelia.tggy.net.response.homepage;

import com.caldelia.tggy.net.response.BaseResponse;

import java.util.List;

public final class PeerInfoBasicResponse extends BaseResponse {

    public Data data;

    /**
     * Only data must be present. Lists such as file_data, label and date_type may still be null.
     */
    @Override
    public boolean isValid() {
        return super.isValid() && data != null;
    }

    /**
     * Inherits contact and permission fields through PeerContactV2Response.Data and
     * PeerPermissionResponse.Data.
     */
    public static final class Data extends PeerContactV2Response.Data {
        public String height; //身高
        public String weight; //体重
        public int is_supported; // 助力按钮  0-不可助力   1-可助力
        public String share_title; //分享标题
        public String share_url; //	分享url
        public String share_content; //	分享文案
        public List<Integer> date_type; //	付费偏好
        public List<Integer> label; // 个人标签
        public List<String> broadcast_imgs; // 广播图片
        public String audio_url; // 音频url
        public String audio_duration; // 音频时长

        /**
         * is_single is a String here, while GetHomepageResponse carries it as an int.
         */
        public String is_single; //是否单身
        public String pay_type; //消费方式
        public int support_num; // 助力数量
        public int work; //工作类型id
        public int city_id; //	城市id
        public int bought_times; // 这个月已经被买了多少次联系方式

        public String peer_uid; //ID
        public String age; //年龄
        public String nickname; //昵称
        public String icon; //头像
        public String distance; //距离
        public String distance_str; //明文距离
        public String city_name; //	城市名
        public String last_log_time; //最后登录时间（单位：分钟）

        public String report_msg; // 举报文案
        public int report_permission; // 0: 可以举报 1: 禁止举报

        public int img_num; //相册里图片的数目
        public int video_num; //相册里视频的数目
        public int show_album; //1  展示相册  0 不展示相册
        public int show_audio; // 1  展示音频， 0  不展示音频
        public int show_share_button_new_user; //是否展示新人助力矩阵按钮
        public int share_permission_new_user; // 想新人发起分享权限（0：有权限，1：无权限）
        public String no_share_permission_content; // 没有分享权限的文案（自定义）
        public int sex; //性别  0--女  1--男
        public int last_log_time_type; //时间文案类型 1-刚刚活跃 2-近期活跃 3-隐藏、
        public int in_favor; //是否收藏此人  0--否  1--是
        public int is_vip; //是否Vip 0--否 1---是
        public int is_confirmed; // 是否认证


        public List<PeerImgVideoResponse.RootData.Data> file_data;

    }

}
