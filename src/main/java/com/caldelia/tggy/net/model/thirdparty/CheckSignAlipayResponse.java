/*
 * Response model whose payload is a single check_passed flag; it counts as valid only when that
 * payload is present.
 */
package com.caldelia.tggy.net.model.thirdparty;

import com.caldelia.tggy.core.util.BaseModel;
import com.caldelia.tggy.net.model.BaseResponse;

public final class CheckSignAlipayResponse extends BaseResponse {
    public Data data;

    public static final class Data implements BaseModel {
        public int check_passed;
    }

    /**
     * Adds a null check on data to the base validity test, so callers can read data.check_passed
     * without a guard once this returns true.
     */
    @Override
    public boolean isValid() {
        return super.isValid() && data != null;
    }
}
