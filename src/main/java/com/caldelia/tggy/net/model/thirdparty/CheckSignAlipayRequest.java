/*
 * Request body holding a single result string to be sent for a signature check.
 */
package com.caldelia.tggy.net.model.thirdparty;

import com.caldelia.tggy.net.model.BaseRequest;

public final class CheckSignAlipayRequest extends BaseRequest {
    public String result;
}
