/*
 * Paged request that sends its page number under the offset parameter key; the constructor sets
 * the page.
 */
package com.caldelia.tggy.net.request;

import com.business.network.annotation.RequestParam;

/**
 * 分页请求
 */
public abstract class BasePagingRequest extends BaseRequest {

    /**
     * 页码
     */
    @RequestParam(key = "offset")
    public int page;

    public BasePagingRequest(String path, int page) {
        super(path);
        this.page = page;
    }
}
