/*
 * Models the reply that supplies share material: a link, a title, a text, image URLs and a flag
 * that decides whether new users see a share button.
 */
package com.caldelia.tggy.net.response.user;

import com.caldelia.tggy.net.response.BaseResponse;

import java.util.ArrayList;

/**
 * 分享给好友
 */
public class InviteUserShareResponse extends BaseResponse {
    public Data data;

    public static class Data extends BaseResponse {
        public String share_url;
        /**
         * Declared as ArrayList rather than List, so the parser fills this concrete type.
         */
        public ArrayList<String> img_url;
        public String share_content;
        //新人分享状态：1-显示分享按钮，0-隐藏分享按钮
        public int share_permission_new_user;
        public String share_title;
        public String share_content_url_new_user;
    }
}
