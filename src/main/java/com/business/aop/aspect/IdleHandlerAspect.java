/*
 * Aspect that defers each method annotated @IdleHandler instead of running it at the call site.
 * With background set, the call goes to BackgroundTaskRunner; otherwise it is queued as a one-shot
 * idle handler on the calling thread's looper. When the signature or method can't be resolved, the
 * call runs immediately. The advice returns null at once, so the caller never sees the method's
 * return value. Each path proceeds through runIdleHandlerSafely, which prints any exception and
 * swallows it.
 */
package com.business.aop.aspect;

import com.business.util.BackgroundTaskRunner;

import android.os.Looper;
import android.os.MessageQueue;

import com.business.aop.annotation.IdleHandler;

import java.lang.reflect.Method;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class IdleHandlerAspect extends BaseAspect {
    private static Throwable sInitError;
    public static IdleHandlerAspect sInstance;

    static {
        try {
            initInstance();
        } catch (Throwable e) {
            sInitError = e;
        }
    }

    private static void initInstance() {
        sInstance = new IdleHandlerAspect();
    }

    public static boolean hasInstance() {
        return sInstance != null;
    }

    public static IdleHandlerAspect getInstance() {
        if (sInstance != null) {
            return sInstance;
        } else {
            throw new NoAspectBoundException("com.business.aop.aspect.IdleHandlerAspect", sInitError);
        }
    }

    public static IdleHandlerAspect aspectOf() {
        return getInstance();
    }

    @Around("execution(@com.business.aop.annotation.IdleHandler * * (..))")
    public Object aroundIdleHandler(final ProceedingJoinPoint joinPoint) {
        Signature signature = joinPoint.getSignature();
        if (signature instanceof MethodSignature) {
            MethodSignature methodSignature = (MethodSignature) signature;
            final Method method = methodSignature.getMethod();
            if (method != null) {
                IdleHandler idleHandler = method.getAnnotation(IdleHandler.class);
                // The annotation is read without a null check because the pointcut matches only
                // methods that carry it.
                final boolean background = idleHandler.background();
                if (background) {
                    BackgroundTaskRunner.execute(new Runnable() {
                        @Override
                        public void run() {
                            runIdleHandlerSafely(joinPoint);
                        }
                    });
                } else {
                    // Looper.myQueue is the calling thread's queue, so that thread must have a
                    // looper; the handler runs the next time that queue has no pending messages.
                    Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                        @Override
                        public boolean queueIdle() {
                            runIdleHandlerSafely(joinPoint);
                            // Returning false removes the handler after one run, so each
                            // intercepted call executes once.
                            return false;
                        }
                    });
                }
            } else {
                runIdleHandlerSafely(joinPoint);
            }
        } else {
            runIdleHandlerSafely(joinPoint);
        }
        return null;
    }

    private void runIdleHandlerSafely(ProceedingJoinPoint joinPoint) {
        try {
            joinPoint.proceed();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
