/*
 * Response whose data is a bare list of comment names and counts. isValid only requires the list
 * to exist, so it may be empty.
 */
package com.caldelia.tggy.net.response.user;

import com.caldelia.tggy.net.response.BaseResponse;

import java.util.List;

public final class GetSelfCommentResponse extends BaseResponse {


    @Override
    public boolean isValid() {
        return super.isValid() && data != null;
    }

    public static final class CommentData extends BaseResponse {
        public String comment_name;
        public int comment_num;
    }

    public List<CommentData> data;
}
