package com.business.util;

/** Resource access of {@link AppUtil}, under the other name callers use. */
public final class ResUtil extends AppUtil {
}
