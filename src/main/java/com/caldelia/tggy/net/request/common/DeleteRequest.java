/*
 * Sends the URL in file_url to the deleteFile path to have that file removed. file_url is the only
 * parameter and stays null until assigned.
 */
package com.caldelia.tggy.net.request.common;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public final class DeleteRequest extends BaseRequest {

    public DeleteRequest() {
        super(ApiConstants.CheckWordPaths.deleteFile);
    }

    @RequestParam(key = "file_url")
    public String file_url;
}
