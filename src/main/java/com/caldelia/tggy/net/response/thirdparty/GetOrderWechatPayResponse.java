/*
 * Response carrying WeChat Pay parameters. isValid only requires data to be present, so individual
 * fields such as prepayid or mweb_url may still be null.
 */
package com.caldelia.tggy.net.response.thirdparty;

import com.google.gson.annotations.SerializedName;
import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;

/**
 * 获取微信支付订单信息
 */
public final class GetOrderWechatPayResponse extends BaseResponse {

    @Override
    public boolean isValid() {
        return super.isValid() && data != null;
    }

    public static final class Data implements Serializable {
        public String timestamp; //	时间戳
        /**
         * package is a Java keyword, so Gson's SerializedName maps the JSON key package onto
         * _package.
         */
        @SerializedName("package") public String _package;
        public String sign; // 签名
        public String prepayid;//	预付订单id
        public String partnerid; //	商户id
        public String order_id; //	商家订单id
        public String noncestr; //	随机字符串
        public String appid; //	appid
        public String mweb_url; // h5网页链接
    }

    public Data data; // 微信SDK的参数
}
