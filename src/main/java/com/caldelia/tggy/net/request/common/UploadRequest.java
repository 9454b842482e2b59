/*
 * Describes one uploaded file to the target2 path of CheckWordPaths: its kind, its URL, an int
 * description and a to_album flag.
 */
package com.caldelia.tggy.net.request.common;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public class UploadRequest extends BaseRequest {

    public UploadRequest() {
        super(ApiConstants.CheckWordPaths.target2);
    }

    /**
     * Takes an UploadRequestType value, for example IMAGE = 1 or AVATAR = 4.
     */
    @RequestParam(key = "type")
    public @UploadRequestType int type;

    /**
     * 上传资源的地址
     */
    @RequestParam(key = "file_url")
    public String file_url;

    /**
     * 描述
     */
    @RequestParam(key = "description")
    public int description;

    /**
     * Stays 0 unless the caller sets it.
     */
    @RequestParam(key = "to_album")
    public int to_album;
}
