/*
 * Asks the getReportDetail path for one report record. The only constructor takes the record id,
 * so every instance has one.
 */
package com.caldelia.tggy.net.request.homepage;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public class GetReportDetailRequest extends BaseRequest {
    public GetReportDetailRequest(int id) {
        super(ApiConstants.HomepagePaths.getReportDetail);
        this.report_id = id;
    }

    /**
     * 举报记录id
     */
    @RequestParam(key = "report_id")
    public int report_id;
}
