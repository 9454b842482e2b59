package com.business.util;

/** Same toasts as {@link ToastUtil}, under the other name callers use. */
public final class ToastUtils extends ToastUtil {
}
