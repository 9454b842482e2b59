/*
 * Sends related_uid to the wechatMomentsShareItemView path of HomepagePaths. related_uid is the
 * only parameter and is null until assigned.
 */
package com.caldelia.tggy.net.request.homepage;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public final class GetCommentRequest extends BaseRequest {
    public GetCommentRequest() {
        super(ApiConstants.HomepagePaths.wechatMomentsShareItemView);
    }

    /**
     * 关联用户ID
     */
    @RequestParam(key = "related_uid")
    public String related_uid;
}
