/*
 * Response for the coin-to-cash screen, holding a coin count and an explanation message, with no
 * extra validity check.
 */
package com.caldelia.tggy.net.response.user;

import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;

public class CoinToCashIndexResponse extends BaseResponse {
    public static final class Data implements Serializable {
        public int coin_num;
        public String explain_msg;
    }

    public Data data;
}
