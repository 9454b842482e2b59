/*
 * Response model for a comment query. Its isValid extends the base check so that a response is
 * usable only when both data and its comment_data list are present. The permission flags and
 * dialog settings in Data are not checked.
 */
package com.caldelia.tggy.net.response.homepage;

import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

public final class GetCommentResponse extends BaseResponse {

    @Override
    public boolean isValid() {
        // Short-circuit order matters: data is null-checked before data.comment_data is read. An
        // empty comment_data list still passes.
        return super.isValid() && data != null && data.comment_data != null;
    }

    public static final class Data implements Serializable {

        public int comment_permission; //评价权限 0-有权限 1-无权限
        public int report_permission; //举报权限 0-有权限 1-无权限
        public String comment_msg; //禁止评价的弹窗文案
        public String report_msg; //禁止评价的弹窗文案
        public List<CommentData> comment_data;
        public List<CommentShowDialog> report_limit;

        public static final class CommentData implements Serializable {
            public int comment_id;
            public String comment_name;
            public int comment_num;
            public String icon;
            public String gray_icon;
        }

        public static final class CommentShowDialog implements Serializable {
            public int show_dialog; //是否弹窗：0：不弹，1：弹窗
            public String dialog_content;
            public int type_id;
        }

    }

    public Data data;

}
