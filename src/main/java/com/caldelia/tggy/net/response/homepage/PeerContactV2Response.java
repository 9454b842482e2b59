/*
 * Response for contacting a peer. Data extends PeerPermissionResponse.Data, so it carries every
 * permission, price and contact field defined there. On top of that it adds consumption tips,
 * activity text and a list of button configurations. Each button may hold VIP tip text, with its
 * light_word list kept beside the content.
 */
package com.caldelia.tggy.net.response.homepage;

import com.business.NoProguard;
import com.caldelia.tggy.net.response.BaseResponse;

import java.util.List;

public class PeerContactV2Response extends BaseResponse {

    public Data data;

    public static class ExpendTipData implements NoProguard {
        public String expended_text;
        public String rest_text;
        public int rest_text_duration;// 消耗文字持续时间
    }

    public static class VipTipsData implements NoProguard {
        public String content;
        public List<Integer> light_word;
    }

    public static class ButtonDataData implements NoProguard {
        public String button_content;
        /*
            0：自定义，1：女性用户通过联系方式，2：女性用户查看联系方式，3：普通用户
            4：妞你可撩NEW，5：一键搭讪，6：获取联系方式，7：气泡消息 8：女性查看对方资料
        */
        public String button_type;
        /**
         * Like button_type, the style code is held as a String, so checks against 0, 1 or 2 must
         * compare text values.
         */
        public String button_style; // 0：绿色，1: 粉色, 2: 展示蓝色
        public int left_times; // 普通用户才有，-1代表无限制，其他代表剩余几次
        public VipTipsData vip_tips;
    }

    public static class Data extends PeerPermissionResponse.Data {

        public String deposit_num;// 消耗提示
        public PeerPermissionResponse.SubData activity_content; // 活动内容
        public ExpendTipData expend_tip; // 消耗文字提示
        public List<ButtonDataData> button_data; // 按钮配置表
        public int back_last_page;// 联系按钮处返回最近页面
        public int check_again;// 触发重新校验
    }

}
