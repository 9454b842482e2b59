/*
 * Source-only annotation with the same four view-type constants and values as
 * MyVideosFemaleItemType.
 */
package com.caldelia.tggy.business.detail.myvideos;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MyVideosMaleItemType {

    int UPLOAD = 1;
    int VIDEO = 2;
    int CHECKING = 4;
    int CHECK_FAILED = 5;
}
