/*
 * Response returning a file URL after an upload; isValid fails unless the base check passes, data
 * is present and file_url is not empty per StringUtil.isNotEmpty.
 */
package com.caldelia.tggy.net.model.common;

import com.caldelia.tggy.core.util.BaseModel;
import com.caldelia.tggy.net.model.BaseResponse;
import com.caldelia.tggy.util.StringUtil;

public final class UploadResponse extends BaseResponse {
    public Data data;

    @Override
    public boolean isValid() {
        if(!super.isValid()||data==null||!StringUtil.isNotEmpty(data.file_url))return false;
        return true;
    }

    public static final class Data implements BaseModel {
        public String file_url;
    }
}
