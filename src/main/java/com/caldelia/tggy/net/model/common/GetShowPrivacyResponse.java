/*
 * Response holding a single show_privacy string; with no isValid override, only BaseResponse's
 * check applies.
 */
package com.caldelia.tggy.net.model.common;

import com.caldelia.tggy.core.util.BaseModel;
import com.caldelia.tggy.net.model.BaseResponse;

public final class GetShowPrivacyResponse extends BaseResponse {
    public Data data;

    public static final class Data implements BaseModel {
        public String show_privacy;
    }
}
