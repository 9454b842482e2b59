/*
 * Paged request for the user-image service path, where get_type picks which images to list and
 * offset is handed to BasePagingRequest.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BasePagingRequest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class UserImgRequest extends BasePagingRequest {

    /**
     * Source-only retention, so these constants serve as plain compile-time ints and no annotation
     * survives at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GetType {
        int ALL = 1; // = 1 所有图片
        int NORMAL = 2; // = 2 普通图片
        int BURN = 3; // = 3 阅后即焚图片
    }

    public UserImgRequest(int offset) {
        super(ApiConstants.ServicePaths.USER_IMG, offset);
    }

    /**
     * Left at 0 unless the caller assigns one of the GetType values.
     */
    @RequestParam(key = "get_type")
    public int get_type;
}
