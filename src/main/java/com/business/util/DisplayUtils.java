package com.business.util;

/** Same conversions as {@link DensityUtil}, under the other name callers use. */
public final class DisplayUtils extends DensityUtil {
}
