/*
 * List form of UploadRequest. It uses the same target2 path and keys, but file_url and description
 * hold lists rather than single values.
 */
package com.caldelia.tggy.net.request.common;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

import java.util.ArrayList;

public class UploadImageRequest extends BaseRequest {
    public UploadImageRequest() {
        super(ApiConstants.CheckWordPaths.target2);
    }

    /**
     * Expected to hold an UploadRequestType constant. That annotation has source retention, so it
     * is not present at runtime.
     */
    @RequestParam(key = "type")
    public @UploadRequestType int type;

    /**
     * 上传资源的地址
     */
    @RequestParam(key = "file_url")
    public ArrayList<String> file_url;

    @RequestParam(key = "description")
    public ArrayList<Integer> description;

    /**
     * Stays 0 unless the caller sets it.
     */
    @RequestParam(key = "to_album")
    public int to_album;
}
