/*
 * Upload result that carries the stored file URL and an int is_self flag.
 */
package com.caldelia.tggy.net.response;

import java.io.Serializable;

public final class UploadRzSelfImagesResponse extends BaseResponse {
    public Data data;

    public static class Data implements Serializable {
        public String file_url;
        public int is_self;
    }
}
