/*
 * Request body carrying one image URL for submission.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.net.model.BaseRequest;

public final class ConfirmRealityRequest extends BaseRequest {
    public String img_url;
}
