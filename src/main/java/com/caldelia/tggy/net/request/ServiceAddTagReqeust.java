/*
 * Request that attaches a tag comment to a related user through the service add-tag path.
 */
package com.caldelia.tggy.net.request;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants.ServicePaths;

public class ServiceAddTagReqeust extends BaseRequest {

    /**
     * The path is constant, so callers only fill related_uid and comment.
     */
    public ServiceAddTagReqeust() {
        super(ServicePaths.ADD_TAG);
    }

    /**
     * 被访问者id
     */
    @RequestParam(key = "related_uid")
    public String related_uid;

    /**
     * 打标 备注。
     */
    @RequestParam(key = "comment")
    public String comment;
}
