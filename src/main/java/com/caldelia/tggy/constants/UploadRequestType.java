/*
 * Integer codes for the kinds of upload, one to five, grouped in a source-retained annotation
 * type.
 */
package com.caldelia.tggy.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UploadRequestType {
    int IMAGE = 1;
    int VIDEO = 2;
    int FACE = 3;
    int AVATAR = 4;
    int REPORT = 5;

}
