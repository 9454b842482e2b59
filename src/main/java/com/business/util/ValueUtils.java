package com.business.util;

/**
 * Whether a request parameter takes part in the signature: null and empty text do not.
 */
public final class ValueUtils {

    public static boolean isValid(Object value) {
        if (value == null) {
            return false;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() > 0;
        }
        return true;
    }
}
