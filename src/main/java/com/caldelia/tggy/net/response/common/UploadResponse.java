/*
 * Single-file upload reply carrying file_url.
 */
package com.caldelia.tggy.net.response.common;

import com.caldelia.tggy.util.ValidationUtils;
import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;

public final class UploadResponse extends BaseResponse {

    public static final class Data implements Serializable {

        public String file_url;

    }

    public Data data;

    @Override
    public boolean isValid() {
        return super.isValid() &&
            data != null &&
            ValidationUtils.isNotEmpty(data.file_url);
    }

}
