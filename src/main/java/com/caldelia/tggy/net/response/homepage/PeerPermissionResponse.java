package com.caldelia.tggy.net.response.homepage;

import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

public final class PeerPermissionResponse extends BaseResponse {

    public static class SubData implements Serializable {
        public String top_content; //活动文案
        public String confirm_content; //文案
    }

    /**
     * Base of PeerContactV2Response.Data and so of PeerInfoBasicResponse.Data, so fields added
     * here appear in both.
     */
    public static class Data implements Serializable {
        public int order_type; // 是否显示折扣 1 展示 0 不展示
        public int price; //用户执行该操作最终需要支付的价格/折扣
        public String top_icon;//权限顶部ICON
        public String real_deposit_num;//埋点数据提示，不需要处理
        public String expended_text;//展示已花掉的番茄币
        public String permission_msg;// 无权限原因
        public String permission_title; // 展示权限文案
        public int pay_by_coin; // 展示付费建议 1   不展示 0
        public String permission_content; //展示权限内容 可能用js标签 加粗
        /**
         * Defaults to 1, so a response without this field reads as no permission.
         */
        public int permission = 1; // 权限： 0 有  1 无
        public String mPeerId;
        public String mNickName;
        public String wechat; // 微信号
        public String qq; // qq号
        public String report_text; // 举报文案【"我们会抽取部分你的漂流币，奖励给检举者"】
        public String service_wechat; // (原公众号)客服微信号
        public int show_wechat_button; // 1: 显示复制按钮 0: 不显示
        public String rest_text;// 消耗文字
        public int rest_text_duration;// 消耗文字持续时间
        /**
         * Each entry is a String array rather than an object, so its values are read by position.
         */
        public List<String[]> contents; //掌握秘诀数据
        public String button_img_url; //挽留按钮数据
        public int in_blacklist; // 是否在黑名单
    }

    public Data data;

}
