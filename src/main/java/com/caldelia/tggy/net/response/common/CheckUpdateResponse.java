/*
 * Startup configuration reply: Data bundles the update decision and download link with nested
 * blocks for rating prompts, payment channel routing, sensitive-word replacement, new-VIP discount
 * offers and assorted feature switches. Each block is a plain holder with no logic, and the class
 * adds no checks beyond BaseResponse, so callers must handle any absent nested block.
 */
package com.caldelia.tggy.net.response.common;

import com.business.NoProguard;
import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public final class CheckUpdateResponse extends BaseResponse {

    public static final class EvaluateData implements NoProguard {

        public int duration; // 秒
        public String content;

    }

    public static final class PayData implements Serializable {

        public static final class Channel implements Serializable {

            public int channel;

        }

        public int pay_by_h5; // 1符合条件，跳转h5；0不符合条件，终端自己支付
        public String pay_domain; // h5支付链接
        public List<Channel> pay_channel; // 终端自己支付的通道信息
        /**
         * Zero-based into pay_channel: with two channels, pay_index 1 makes the second one the
         * default.
         */
        public int pay_index; // 设置当前默认支付通道的索引值

    }

    public static final class SensitiveWordData implements Serializable {

        public List<String> sensitive_word;
        public String replace_str;

    }

    public static final class NewVipData implements Serializable {

        public int order_type;
        public int price;
        public String img_url;
        public int rest_time_second;

    }

    public static final class ActivityData implements Serializable {

        /**
         * The discount offer sits one level down, so reaching it goes through
         * activity_data.new_vip, and either level can be null.
         */
        public NewVipData new_vip;

    }

    public static final class Data implements Serializable {

        /**
         * SOURCE retention means the annotation is gone after compilation, so it only guides
         * tooling on assignments and cannot restrict values parsed into need_update at runtime;
         * any int can arrive.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface NeedUpdate {
            int NO = 0;
            int YES = 1;
            int FORCE = 2;
        }

        @NeedUpdate
        public int need_update;

        public String server_id;
        public String content;
        public String public_wechat;
        public String general_wechat;
        public String download_url;
        public EvaluateData evaluate_data; // 应用市场评分
        public PayData pay_data; // 支付通道控制数据
        public SensitiveWordData sensitive_word_data; // 字符过滤替换配置
        public int new_user;
        public ActivityData activity_data; // 年限会员折扣数据
        public int homepage_new_user_vague; // 是否对新用户高斯模糊，1-模糊，0-不模糊
        public int minor_mode_do; // 0 服务器未更新，1 服务器已更新
        public int allow_pass_icon; // 用于更换图标
        public int allow_jump_data; // 是否允许获取刷评和评分数据
        public int account_type; // 用户账号类型：0 普通用户，1 非on用户
        public int is_in_check; // 是否在审核中 0 非
        public int show_broadcast; // 1 展示广播入口 0 不展示

    }

    public Data data;

}
