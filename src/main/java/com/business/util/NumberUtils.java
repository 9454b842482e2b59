package com.business.util;

/** Lenient number parsing as in {@link NumberUtil}, under the other name callers use. */
public final class NumberUtils extends NumberUtil {
}
