/*
 * Response model for the current user's own profile, valid once the base check passes and data is
 * present. SetSelfInfoRequest.create copies most of its fields into an update request, so a new
 * field added here needs a matching copy there if it should be sent back.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.core.util.BaseModel;
import com.caldelia.tggy.net.model.BaseResponse;

import java.util.List;

public final class GetSelfInfoResponse extends BaseResponse {
    public Data data;

    /**
     * Only data itself is checked; strings and lists inside it, such as date_type or label, may
     * still be null.
     */
    @Override
    public boolean isValid() {
        return super.isValid() && data != null;
    }

    public static final class Data implements BaseModel {
        public String nickname;
        public int sex;
        public int age;
        /**
         * 当前所在
         */
        public int city_id;

        /**
         * city_name, province_id and province_name are not copied by SetSelfInfoRequest.create,
         * which sends only city_id.
         */
        public String city_name;
        /**
         * 当前所在
         */
        public int province_id;

        public String province_name;
        /**
         * 工作类型
         */
        public int work;
        /**
         * 是否目前单身
         */
        public int is_single;
        /**
         * 体重
         */
        public int weight;
        /**
         * 身高
         */
        public int height;
        /**
         * 罩杯
         */
        public String breast;
        /**
         * 约会予方式
         */
        public List<Integer> date_type;
        /**
         * 支出类型
         */
        public String pay_type;
        public List<Integer> label;
        /**
         * 胸围
         */
        public int chest_circumference;
        public String qq;
        public String wechat;
        /**
         * in_check_msg, vip_overdue and data_in_check exist only on the response and are not sent
         * back by the update request.
         */
        public String in_check_msg;
        public String vip_overdue;
        /**
         * 是否有资料在审核
         */
        public int data_in_check;
        public String icon;
    }
}
