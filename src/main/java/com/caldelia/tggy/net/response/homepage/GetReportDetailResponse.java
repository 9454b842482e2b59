/*
 * Response carrying the details of a report: content text, a list of image URLs, a reload flag and
 * a report type code.
 */
package com.caldelia.tggy.net.response.homepage;

import com.business.NoProguard;
import com.caldelia.tggy.net.response.BaseResponse;

import java.util.ArrayList;

public class GetReportDetailResponse extends BaseResponse {
    public Data data;

    public static final class Data implements NoProguard {
        public String content;
        public ArrayList<String> img_urls;
        public int allow_reload;
        public int report_type; // 0：普通  1：先展示后审核
        // 其他字段不用管
    }

}
