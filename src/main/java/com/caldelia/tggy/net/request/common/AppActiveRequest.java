/*
 * Declares no parameters of its own and only binds the appActive path of CheckWordPaths.
 */
package com.caldelia.tggy.net.request.common;

import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public final class AppActiveRequest extends BaseRequest {

    public AppActiveRequest() {
        super(ApiConstants.CheckWordPaths.appActive);
    }
}
