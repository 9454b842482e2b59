/*
 * Response of the points order request. Its data carries a top icon, a permission title and
 * message, and a list of button items, each with a type, a label and a style. isValid returns the
 * base class result unchanged and does not read data.
 */
package com.caldelia.tggy.net.response.user;

import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

public final class MakeIntegralOrderResponse extends BaseResponse {

    public Data data;

    @Override
    public boolean isValid() {
        if (super.isValid()) {

            return true;
        }
        return false;
    }

    public static final class Data implements Serializable {
        public List<ContentItem> contents;
        public String top_icon;
        public String permission_title;
        public String permission_msg;

        public static final class ContentItem  implements Serializable {
            public String button_type;
            public String button_content;
            public String button_style;
        }

    }
}
