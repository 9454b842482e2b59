/*
 * Sends the uid of the friend being invited to upload to the inviteUpload path; peer_uid is its
 * only parameter.
 */
package com.caldelia.tggy.net.request.homepage;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public final class InviteUploadRequest extends BaseRequest {

    public InviteUploadRequest() {
        super(ApiConstants.HomepagePaths.inviteUpload);
    }

    /**
     * 被邀请上传的好友uid
     */
    @RequestParam(key = "peer_uid")
    public String peer_uid;

}
