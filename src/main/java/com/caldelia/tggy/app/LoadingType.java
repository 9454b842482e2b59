/*
 * Source-only int constants naming how a request shows progress, LoadingType.NONE showing none.
 */
package com.caldelia.tggy.app;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LoadingType {

    int NONE = 0;

    int DIALOG = 1;

    int SWIPE_REFRESH = 2;

    int STATE = 3;
}
