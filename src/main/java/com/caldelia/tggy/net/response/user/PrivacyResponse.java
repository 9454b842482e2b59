/*
 * Models the privacy settings reply as three integer switches: hide self, hide distance and show
 * album.
 */
package com.caldelia.tggy.net.response.user;

import com.caldelia.tggy.net.response.BaseResponse;

public class PrivacyResponse extends BaseResponse {
    public Data data;

    public static class Data extends BaseResponse {
        public int hide_self;
        public int hide_distance;
        public int show_album;
    }
}
