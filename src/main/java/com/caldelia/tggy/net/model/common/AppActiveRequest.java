/*
 * Request with two string fields, idfa and imie, on top of BaseRequest.
 */
package com.caldelia.tggy.net.model.common;

import com.caldelia.tggy.net.model.BaseRequest;

public final class AppActiveRequest extends BaseRequest {
    public String idfa;
    public String imie;
}
