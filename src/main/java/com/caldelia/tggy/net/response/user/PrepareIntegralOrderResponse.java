/*
 * Response of the order preparation step. Its data holds an order type, a title, a content text
 * and a related id, and isValid returns the base class result as is.
 */
package com.caldelia.tggy.net.response.user;

import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;

public final class PrepareIntegralOrderResponse extends BaseResponse {

    public Data data;

    @Override
    public boolean isValid() {
        if (super.isValid()) {

            return true;
        }
        return false;
    }

    public static final class Data implements Serializable {
        public int order_type;
        public String title;
        public String content;
        public int related_id;
    }
}
