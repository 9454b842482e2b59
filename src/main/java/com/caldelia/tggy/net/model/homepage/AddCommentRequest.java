/*
 * Request adding a comment about the user in related_uid, as a list of integer type ids.
 */
package com.caldelia.tggy.net.model.homepage;

import com.caldelia.tggy.net.model.BaseRequest;

import java.util.List;

public final class AddCommentRequest extends BaseRequest {
    public String related_uid;
    public List<Integer> type_ids;
}
