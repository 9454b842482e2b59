/*
 * Request body with one field, the image URL for the new icon.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.net.model.BaseRequest;

public final class SetIconRequest extends BaseRequest {
    /**
     * 头像图片链接
     */
    public String img_url;
}
