/*
 * Paging request that adds a get_type selector to the size and next id handled by
 * BasePagingRequest.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.net.model.BasePagingRequest;

public class BalanceRequest extends BasePagingRequest {
    /**
     * 请求类型
     */
    public int get_type;

    /**
     * Size and nextId go to the paging base, and type is stored as get_type.
     */
    public BalanceRequest(int size, int nextId, int type) {
        super(size, nextId);
        get_type = type;
    }
}
