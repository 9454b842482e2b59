/*
 * Request body that selects which log to fetch by get_type.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.net.model.BaseRequest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class InviteUserLogRequest extends BaseRequest {
    // 获取类型
    @GetType
    public int get_type;

    /**
     * Source-only set of the accepted get_type values 1 to 3. The int is sent as is, with no
     * runtime check.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GetType {
        public static final int GET_TYPE_1 = 1;
        public static final int GET_TYPE_2 = 2;
        public static final int GET_TYPE_3 = 3;
    }
}
