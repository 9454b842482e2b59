/*
 * Response model carrying share title, content, image and link strings, plus an integer permission
 * flag and a content URL for new users. Data is not null-checked.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.net.model.BaseResponse;

public class InviteUserShareResponse extends BaseResponse {

    public static class Data extends BaseResponse {
        public String share_title;
        public String share_content;
        public String img_url;
        public String share_url;
        public int share_permission_new_user;
        public String share_content_url_new_user;
    }

    public Data data;

}
