/*
 * Request describing an uploaded file by its URL, with int description, type and to_album fields.
 */
package com.caldelia.tggy.net.model.common;

import com.caldelia.tggy.net.model.BaseRequest;

public class UploadRequest extends BaseRequest {
    public String file_url;
    public int description;

    public int type;

    public int to_album;
}
