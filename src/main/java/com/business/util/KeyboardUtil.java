package com.business.util;

/** The input method service of {@link ClipboardUtil}, under the other name callers use. */
public final class KeyboardUtil extends ClipboardUtil {
}
