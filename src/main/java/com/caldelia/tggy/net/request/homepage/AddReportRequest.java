/*
 * Files a report against a user at the addReport path. It carries the target type, the report
 * type, a note, image URLs and the reported uid. The int fields stay 0 and the others stay null
 * unless assigned.
 */
package com.caldelia.tggy.net.request.homepage;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

import java.util.List;

public final class AddReportRequest extends BaseRequest {
    public AddReportRequest() {
        super(ApiConstants.HomepagePaths.addReport);
    }

    /**
     * 举报对象类型
     */
    @RequestParam(key = "target_type")
    public int target_type;

    /**
     * 备注
     */
    @RequestParam(key = "content")
    public String content;

    /**
     * 图片url
     */
    @RequestParam(key = "img_urls")
    public List<String> img_urls;

    /**
     * 举报类型
     */
    @RequestParam(key = "report_type")
    public int report_type;

    /**
     * 被举报人uid
     */
    @RequestParam(key = "target_uid")
    public String target_uid;
}
