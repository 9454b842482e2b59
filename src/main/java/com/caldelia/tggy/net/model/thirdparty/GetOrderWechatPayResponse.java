/*
 * Response model carrying the WeChat Pay order parameters plus the order id and an mweb_url. It is
 * valid once the base check passes and data is present.
 */
package com.caldelia.tggy.net.model.thirdparty;

import com.google.gson.annotations.SerializedName;
import com.caldelia.tggy.core.util.BaseModel;
import com.caldelia.tggy.net.model.BaseResponse;

public final class GetOrderWechatPayResponse extends BaseResponse {
    public Data data;

    public static final class Data implements BaseModel {
        public String appid;
        public String partnerid;
        public String prepayid;
        /**
         * The JSON key is package, which is a Java keyword, so Gson maps it onto this field
         * through the annotation.
         */
        @SerializedName("package")
        public String _package;
        public String noncestr;
        public String timestamp;
        public String sign;
        public String order_id;
        public String mweb_url;
    }

    /**
     * Unlike the Alipay response, no field inside data is checked here, so any of them may still
     * be null.
     */
    @Override
    public boolean isValid() {
        return super.isValid() && data != null;
    }
}
