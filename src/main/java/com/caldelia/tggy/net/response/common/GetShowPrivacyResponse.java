/*
 * Privacy-display flag reply.
 */
package com.caldelia.tggy.net.response.common;

import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;

public final class GetShowPrivacyResponse extends BaseResponse {

    public static final class Data implements Serializable {
        /**
         * Arrives as a String, so compare the text "1" rather than an int.
         */
        public String show_privacy; // 0 不展示 1：展示
    }

    public Data data;

}
