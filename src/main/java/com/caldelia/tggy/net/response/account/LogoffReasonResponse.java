/*
 * Carries the list of logoff reason strings in data.reason_data, with no checks beyond
 * BaseResponse.
 */
package com.caldelia.tggy.net.response.account;

import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class LogoffReasonResponse extends BaseResponse {

    public Data data;

    public static final class Data implements Serializable {
        public List<String> reason_data;
    }

}
