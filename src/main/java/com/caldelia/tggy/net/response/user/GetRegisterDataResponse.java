/*
 * Response with the option lists used by registration and profile forms; each Type entry pairs a
 * type_name with a type_id.
 */
package com.caldelia.tggy.net.response.user;

import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

public final class GetRegisterDataResponse extends BaseResponse {

    @Override
    public boolean isValid() {
        // All seven Type lists must be non-null for the response to be valid, while the four
        // broadcast string lists are not checked. An empty list still passes.
        return super.isValid() && data != null && data.date_type_data != null && data.male_work_data != null && data.female_work_data != null && data.female_label_data != null &&
            data.male_label_data != null && data.is_single_data != null && data.report_data != null;
    }

    public static final class Data implements Serializable {
        public List<Type> date_type_data; //付费偏好
        public List<Type> male_work_data; //男的工作类型
        public List<Type> female_work_data; //女的工作类型
        public List<Type> female_label_data; //女的个人标签
        public List<Type> male_label_data; //男的个人标签
        public List<Type> is_single_data; //单身无单身
        public List<Type> report_data; //选择举报理由

        /**
         * These broadcast theme and label lists are left out of isValid, so callers must allow for
         * null.
         */
        public List<String> broadcast_theme_male;
        public List<String> broadcast_theme_female;
        public List<String> broadcast_label_male;
        public List<String> broadcast_label_female;

        public static final class Type implements Serializable {
            public String type_name;
            public int type_id;
        }
    }

    public Data data;
}
