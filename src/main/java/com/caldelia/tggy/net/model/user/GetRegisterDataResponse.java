/*
 * Response model holding lookup data: seven lists of integer-id and name pairs and four lists of
 * plain strings. isValid accepts the response only when the base check passes and all seven Type
 * lists are non-null. Code that reads those seven lists after a successful check therefore needs
 * no null guard.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.core.util.BaseModel;
import com.caldelia.tggy.net.model.BaseResponse;

import java.util.List;

public final class GetRegisterDataResponse extends BaseResponse {
    public Data data;

    public static final class Data implements BaseModel {
        /**
         * 约会予方式
         */
        public List<Type> date_type_data;
        /**
         * 男生工作类型
         */
        public List<Type> male_work_data;
        /**
         * 女生工作类型
         */
        public List<Type> female_work_data;
        /**
         * 女生的addTag数据
         */
        public List<Type> female_label_data;
        /**
         * 男生的addTag数据
         */
        public List<Type> male_label_data;
        /**
         * 是否目前单身
         */
        public List<Type> is_single_data;
        /**
         * 举报类型
         */
        public List<Type> report_data;

        /**
         * 男生广播祝语标签
         */
        public List<String> broadcast_label_male;
        /**
         * 女生广播祝语标签
         */
        public List<String> broadcast_label_female;

        /**
         * 男生广播标签
         */
        public List<String> broadcast_theme_male;
        /**
         * 女生广播标签
         */
        public List<String> broadcast_theme_female;

        /**
         * One option, given as an integer id with its display name.
         */
        public static final class Type implements BaseModel {
            public int type_id;
            public String type_name;
        }
    }

    /**
     * The four broadcast string lists are not checked, so any of them may be null on a valid
     * response; an empty Type list also passes, since only null is rejected.
     */
    @Override
    public boolean isValid() {
        if (super.isValid()) {
            return data != null
                    && data.date_type_data != null
                    && data.male_work_data != null
                    && data.female_work_data != null
                    && data.female_label_data != null
                    && data.male_label_data != null
                    && data.is_single_data != null
                    && data.report_data != null;
        }

        return false;
    }
}
