/*
 * Response carrying comment and report permissions with their messages, plus a list of comment
 * entries, each an id, a name and a count. isValid requires the base check, data and a non-null
 * comment_data, so an empty list still passes.
 */
package com.caldelia.tggy.net.model.homepage;

import com.caldelia.tggy.core.util.BaseModel;
import com.caldelia.tggy.net.model.BaseResponse;

import java.util.List;

public final class GetCommentResponse extends BaseResponse {
    public Data data;

    @Override
    public boolean isValid() {
        if(!super.isValid()||data==null||data.comment_data==null)return false;
        return true;
    }

    public static final class Data implements BaseModel {
        public int comment_permission;
        public int report_permission;
        public String report_msg;
        public String comment_msg;
        public List<CommentData> comment_data;

        public static final class CommentData implements BaseModel {
            public int comment_id;
            public String comment_name;
            public int comment_num;
        }
    }
}
