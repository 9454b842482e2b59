package com.business.util;

/** Same conversions as {@link DensityUtil}, under the other name callers use. */
public final class DpUtils extends DensityUtil {

    public static int dp(float dp) {
        return dp2px(dp);
    }
}
