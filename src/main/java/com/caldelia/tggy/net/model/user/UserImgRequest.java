/*
 * Paging request that adds a get_type field, whose intended values are the three ImgType
 * constants.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.net.model.BasePagingRequest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class UserImgRequest  extends BasePagingRequest {
    /**
     * Source retention means the annotation is dropped at compile time, and the compiler itself
     * does not restrict get_type to these values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ImgType {
        int GET_TYPE_1 = 1;
        int GET_TYPE_2 = 2;
        int GET_TYPE_3 = 3;
    }


    @ImgType
    public int get_type;


    public UserImgRequest(int page, int pageSize) {
        super(page, pageSize);
    }
}
