/*
 * Combines two parsed responses into one result that is valid only when its own base check and
 * both wrapped responses pass isValid; both parts are final and declared non-null.
 */
package com.caldelia.tggy.net.model;

import androidx.annotation.NonNull;

public abstract class BasePairResponse<AResponse extends BaseResponse, BResponse extends BaseResponse> extends BaseResponse {
    public final AResponse aResponse;
    public final BResponse bResponse;

    public BasePairResponse(@NonNull AResponse aResponse, @NonNull BResponse bResponse) {
        this.aResponse = aResponse;
        this.bResponse = bResponse;
    }

    @Override
    public boolean isValid() {
        return super.isValid() && aResponse.isValid() && bResponse.isValid();
    }
}
