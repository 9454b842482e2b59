/*
 * Concrete pair of two responses, with no behaviour beyond what BasePairResponse gives it.
 */
package com.caldelia.tggy.net.response;

import androidx.annotation.NonNull;

public final class SimplePairResponse<AResponse extends BaseResponse, BResponse extends BaseResponse>
        extends BasePairResponse<AResponse, BResponse> {
    public SimplePairResponse(@NonNull AResponse aResponse, @NonNull BResponse bResponse) {
        super(aResponse, bResponse);
    }
}
