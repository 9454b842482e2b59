/*
 * Response with a peer's wechat and qq strings and no isValid override.
 */
package com.caldelia.tggy.net.model.homepage;

import com.caldelia.tggy.core.util.BaseModel;
import com.caldelia.tggy.net.model.BaseResponse;

public final class PeerContactResponse extends BaseResponse {
    public Data data;

    /**
     * Data is an inner class, not static, so every instance needs an enclosing
     * PeerContactResponse.
     */
    public final class Data implements BaseModel {
        public String wechat;
        public String qq;
    }
}
