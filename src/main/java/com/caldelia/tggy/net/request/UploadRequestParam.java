/*
 * Upload request for a caller-chosen path. It carries the uploaded file URL plus album, type and
 * description values.
 */
package com.caldelia.tggy.net.request;

import com.business.network.annotation.RequestParam;

public class UploadRequestParam extends BaseRequest {

    public UploadRequestParam(String path) {
        super(path);
    }

    /**
     * Sent as 0 unless set.
     */
    @RequestParam(key = "to_album")
    public int toAlbum;

    @RequestParam(key = "type")
    public int type;

    @RequestParam(key = "description")
    public int description;

    @RequestParam(key = "file_url")
    public String fileUrl;
}
