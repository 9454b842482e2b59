/*
 * String flags, "0" for no and "1" for yes, grouped in a source-retained annotation type.
 */
package com.caldelia.tggy.enumeration;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NoYesString {
    String NO = "0";
    String YES = "1";
}
