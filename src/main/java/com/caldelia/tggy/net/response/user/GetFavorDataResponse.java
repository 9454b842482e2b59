/*
 * Response listing favorited people. It reuses the homepage list item type and adds a has_more
 * flag beside the list.
 */
package com.caldelia.tggy.net.response.user;

import com.business.NoProguard;
import com.caldelia.tggy.net.response.BaseResponse;
import com.caldelia.tggy.net.response.homepage.GetHomepageResponse;

import java.util.List;

public class GetFavorDataResponse extends BaseResponse {

    public static class DataData implements NoProguard {
        public int has_more;
        public List<GetHomepageResponse.RootData.Data> data;
    }

    public DataData data;

}
