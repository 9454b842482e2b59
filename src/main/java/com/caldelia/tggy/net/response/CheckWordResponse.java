/*
 * Result of a word check: a pass flag as an int, plus a failure message.
 */
package com.caldelia.tggy.net.response;

import com.business.NoProguard;

public class CheckWordResponse extends BaseResponse {
    public ItemData data;

    public static class ItemData implements NoProguard {
        public int allow_pass;
        public String fail_msg;
    }
}
