/*
 * Aspect that wraps each @TryCatchHandler method so that any Throwable it throws is printed and
 * swallowed, and the caller gets null instead. When the annotation names an afterMethod, that
 * method is invoked by name on the same target through MethodInvoker before the stack trace is
 * printed, which lets the object react to the failure. A call that succeeds returns its own result
 * unchanged.
 */
package com.business.aop.aspect;

import com.business.util.Logger;
import com.business.util.MethodInvoker;

import android.text.TextUtils;

import com.business.aop.annotation.TryCatchHandler;

import java.lang.reflect.Method;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class TryCatchAspect extends BaseAspect {
    private static Throwable sInitError;
    public static TryCatchAspect sInstance;

    static {
        try {
            initInstance();
        } catch (Throwable e) {
            sInitError = e;
        }
    }

    private static void initInstance() {
        sInstance = new TryCatchAspect();
    }

    public static boolean hasInstance() {
        return sInstance != null;
    }

    public static TryCatchAspect getInstance() {
        if (sInstance != null) {
            return sInstance;
        } else {
            throw new NoAspectBoundException("com.business.aop.aspect.TryCatchAspect", sInitError);
        }
    }

    public static TryCatchAspect aspectOf() {
        return getInstance();
    }

    @Around("execution(@com.business.aop.annotation.TryCatchHandler * *(..))")
    public Object aroundTryCatch(ProceedingJoinPoint joinPoint) throws Throwable {
        // Logged on every call, not only on failure.
        Logger.d(TAG, "TryCatchAspect");
        try {
            return joinPoint.proceed();
        } catch (Throwable t) {
            Signature signature = joinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                MethodSignature methodSignature = (MethodSignature) signature;
                Method method = methodSignature.getMethod();
                if (method != null) {
                    TryCatchHandler tryCatchHandler = method.getAnnotation(TryCatchHandler.class);
                    if (tryCatchHandler != null) {
                        String local = tryCatchHandler.afterMethod();
                        if (!TextUtils.isEmpty(local)) {
                            // getTarget is null for a static method. If this recovery call itself
                            // throws, that exception escapes the catch block and reaches the
                            // caller in place of the original one.
                            MethodInvoker.invoke(joinPoint.getTarget(), local, null, null);
                        }
                    }
                }
            }
            t.printStackTrace();
            // Null is returned whatever the declared return type.
            return null;
        }
    }
}
