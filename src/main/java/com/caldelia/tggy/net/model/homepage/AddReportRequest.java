/*
 * Request reporting a target uid, with int target and report types, text content and a list of
 * image URLs.
 */
package com.caldelia.tggy.net.model.homepage;

import com.caldelia.tggy.net.model.BaseRequest;

import java.util.List;

public final class AddReportRequest extends BaseRequest {
    public String target_uid;
    public int target_type;
    public int report_type;
    public String content;
    public List<String> img_urls;
}
