/*
 * Combines two responses that were fetched separately into one response, valid only when it and
 * both parts are valid.
 */
package com.caldelia.tggy.net.response;

import androidx.annotation.NonNull;

public abstract class BasePairResponse<AResponse extends BaseResponse, BResponse extends BaseResponse>
        extends BaseResponse {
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
