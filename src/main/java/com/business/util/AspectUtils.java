package com.business.util;

/** Reflection call of {@link MethodInvoker}, under the other name callers use. */
public final class AspectUtils extends MethodInvoker {

    public static Object invokeMethod(Object target, String methodName, Object[] args, Class<?>[] paramTypes) {
        return invoke(target, methodName, args, paramTypes);
    }
}
