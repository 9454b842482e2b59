/*
 * Request naming a file by its URL, to be deleted.
 */
package com.caldelia.tggy.net.model.common;

import com.caldelia.tggy.net.model.BaseRequest;

public final class DeleteRequest extends BaseRequest {
    public String file_url;
}
