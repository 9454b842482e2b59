/*
 * Final, concrete BasePairResponse that pairs two responses without extra fields; its validity
 * comes from the base class.
 */
package com.caldelia.tggy.net.model;

import androidx.annotation.NonNull;

public final class SimplePairResponse<AResponse extends BaseResponse, BResponse extends BaseResponse> extends BasePairResponse<AResponse, BResponse> {
    public SimplePairResponse(@NonNull AResponse aResponse, @NonNull BResponse bResponse) {
        super(aResponse, bResponse);
    }
}
