/*
 * Sends tags to another user at the addComment path. comment_names holds the tag names, type_ids
 * holds their type ids, and related_uid names the receiver.
 */
package com.caldelia.tggy.net.request.homepage;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

import java.util.List;

public final class AddCommentRequest extends BaseRequest {
    public AddCommentRequest() {
        super(ApiConstants.HomepagePaths.addComment);
    }

    /**
     * 标签名称列表
     */
    @RequestParam(key = "comment_names")
    public List<String> comment_names;

    /**
     * 发送给用户的ID
     */
    @RequestParam(key = "related_uid")
    public String related_uid;

    /**
     * 标签类型ID列表
     */
    @RequestParam(key = "type_ids")
    public List<Integer> type_ids;
}
