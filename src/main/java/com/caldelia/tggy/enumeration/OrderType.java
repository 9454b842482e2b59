/*
 * Integer order-type codes grouped in a source-retained annotation type; the values are not
 * contiguous (5 to 10, then 19 and 45), so codes must be matched exactly.
 */
package com.caldelia.tggy.enumeration;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface OrderType {

    int FEMALE_CONTACT = 5;
    int MESSAGE = 6;

    int FEMALE_INVITE = 7;
    int MALE_INVITE = 8;
    int VIDEO = 9;
    int RED_PACKET = 10;
    int INVITE_CODE = 19;

    int PHOTOS_VIEW = 45;
}
