/*
 * Request for the comment data of the user in related_uid.
 */
package com.caldelia.tggy.net.model.homepage;

import com.caldelia.tggy.net.model.BaseRequest;

public final class GetCommentRequest extends BaseRequest {
    public String related_uid;
}
