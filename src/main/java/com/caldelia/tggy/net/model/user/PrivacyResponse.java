/*
 * Response model holding three integer privacy flags, hide_self, hide_distance and show_album.
 * Data is left unchecked.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.net.model.BaseResponse;

public class PrivacyResponse extends BaseResponse {
    public Data data;

    public static class Data extends BaseResponse {
        public int hide_self;

        // 是否隐藏距离坐标
        public int hide_distance;

        // 是否显示相册
        public int show_album;
    }

}
