/*
 * Response listing likes as InviteData items, with a has_more flag beside the list in a NoProguard
 * wrapper.
 */
package com.caldelia.tggy.net.response.user;

import com.business.NoProguard;
import com.caldelia.tggy.net.response.BaseResponse;
import com.caldelia.tggy.net.response.broadcast.InviteData;

import java.util.List;

public class GetLikeDataResponse extends BaseResponse {

    public static class DataData implements NoProguard {
        public int has_more;
        public List<InviteData> data;
    }

    public DataData data;

}
