/*
 * Response model whose payload is a single integer result, marked with the ResultCode values.
 */
package com.caldelia.tggy.net.model.thirdparty;

import com.caldelia.tggy.core.util.BaseModel;
import com.caldelia.tggy.net.model.BaseResponse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class QueryOrderResponse extends BaseResponse {
    public Data data;

    public static final class Data implements BaseModel {
        @ResultCode
        public int result;

        /**
         * Source retention drops the annotation at compile time, so nothing rejects a parsed
         * result outside -1, 0 and 1 at runtime.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface ResultCode {
            int RESULT_FAILED = -1;
            int RESULT_DEFAULT = 0;
            int RESULT_SUCCESS = 1;
        }
    }
}
