package com.business.util;

import java.lang.reflect.Method;

/**
 * Calls a method by name through reflection, searching the class and its superclasses (any
 * visibility). Failures are logged, not thrown.
 */
public class MethodInvoker {

    public static Object invoke(Object target, String methodName, Object[] args, Class<?>[] paramTypes) {
        if (target == null || methodName == null || methodName.isEmpty()) {
            return null;
        }
        Class<?>[] types = paramTypes == null ? new Class<?>[0] : paramTypes;
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Method method = type.getDeclaredMethod(methodName, types);
                method.setAccessible(true);
                return method.invoke(target, args == null ? new Object[0] : args);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (Exception e) {
                Logger.d("MethodInvoker", methodName + ": " + e);
                return null;
            }
        }
        Logger.d("MethodInvoker", "no method " + methodName + " on " + target.getClass().getName());
        return null;
    }
}
