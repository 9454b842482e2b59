/*
 * Edits an existing report at the updateReport path. report_id picks the record, and report_type,
 * content and img_urls carry the new values under the same keys AddReportRequest uses.
 */
package com.caldelia.tggy.net.request.homepage;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

import java.util.List;

public class UpdateReportRequest extends BaseRequest {
    public UpdateReportRequest() {
        super(ApiConstants.HomepagePaths.updateReport);
    }

    /**
     * 举报记录id
     */
    @RequestParam(key = "report_id")
    public int report_id;

    /**
     * 举报类型
     */
    @RequestParam(key = "report_type")
    public int report_type;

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
}
