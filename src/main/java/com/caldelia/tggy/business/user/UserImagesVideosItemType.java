/*
 * Source-only annotation whose int constants, 1 to 6, mark item kinds; it is discarded at compile
 * time.
 */
package com.caldelia.tggy.business.user;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UserImagesVideosItemType {

    int IMAGE = 1;
    int BURN = 2;
    int BURNT = 3;
    int VIDEO = 4;
    int PAID_VIDEO = 5;
    int PAID_VIDEO_PAID = 6;
}
