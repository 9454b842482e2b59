/*
 * Aspect that reports analytics events through AnalyticsHelper at two points. After each
 * @UmengAnalysis method returns, it sends the annotation's event name when the type is INC_EVENT,
 * adding eventType as a "type" attribute when one is set. Before each RootFragment.onResume runs,
 * it sends a page event named by the fragment's @ActivePage pageName, or by its simple class name
 * when that annotation is absent. The singleton setup follows the same AspectJ pattern as the
 * other aspects.
 */
package com.business.aop.aspect;

import com.business.stats.AnalyticsHelper;
import com.business.util.Logger;

import android.text.TextUtils;

import com.business.aop.UmengAnalysisType;
import com.business.aop.annotation.ActivePage;
import com.business.aop.annotation.UmengAnalysis;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * @Description 友盟统计
 */
@Aspect
public class UmengAnalysisAspect extends BaseAspect {
    private static Throwable sInitError;

    static {
        // This block runs before the field declaration further down, which works only because that
        // field has no initializer.
        try {
            initInstance();
        } catch (Throwable e) {
            sInitError = e;
        }
    }

    public static boolean hasInstance() {
        return sInstance != null;
    }

    private static void initInstance() {
        sInstance = new UmengAnalysisAspect();
    }

    public static UmengAnalysisAspect getInstance() {
        if (sInstance != null) {
            return sInstance;
        } else {
            throw new NoAspectBoundException("com.business.aop.aspect.UmengAnalysisAspect", sInitError);
        }
    }

    public static UmengAnalysisAspect aspectOf() {
        return getInstance();
    }

    /**
     * Adding an initializer such as "= null" here would reset the instance the static block above
     * has just set, since static initializers run in source order.
     */
    public static UmengAnalysisAspect sInstance;

    @Pointcut("execution(* com.business.base.RootFragment.onResume(..))")
    public void activePageumengAnalysis() {
    }

    @Pointcut("execution(@com.business.aop.annotation.UmengAnalysis * *(..))")
    public void umengAnalysis() {
    }

    @Around("umengAnalysis()")
    public Object aroundUmengAnalysis(ProceedingJoinPoint joinPoint) throws Throwable {
        Logger.d(TAG, "UmengAnalysis");
        // The original method runs first, so events are sent only when it returns normally; an
        // exception skips reporting and propagates.
        Object result = joinPoint.proceed();//执行原方法
        Signature signature = joinPoint.getSignature();
        if (signature instanceof MethodSignature) {
            MethodSignature methodSignature = (MethodSignature) signature;
            Method method = methodSignature.getMethod();
            if (method != null) {
                // Read without a null check because the pointcut matches only annotated methods.
                UmengAnalysis umengAnalysis = method.getAnnotation(UmengAnalysis.class);
                String eventName = umengAnalysis.eventName();
                // An empty eventName skips reporting but still returns the method's result.
                if (TextUtils.isEmpty(eventName)) {
                    return result;
                }
                // Only INC_EVENT is reported; every other UmengAnalysisType sends nothing.
                if (umengAnalysis.type() == UmengAnalysisType.INC_EVENT) {
                    String eventType = umengAnalysis.eventType();
                    if (!TextUtils.isEmpty(eventType)) {
                        HashMap<String, Object> map = new HashMap<>();
                        // For example, eventType "share" sends the event with the attribute map
                        // {type=share}.
                        map.put("type", eventType);
                        AnalyticsHelper.onEventObject(eventName, map);
                    } else {
                        AnalyticsHelper.onEvent(eventName);
                    }
                }
            }
        }

        return result;
    }

    @Around("activePageumengAnalysis()")
    public Object aroundActivePage(ProceedingJoinPoint joinPoint) throws Throwable {
        Logger.d(TAG, "activePageumengAnalysis");
        Object target = joinPoint.getTarget();
        if (target != null) {
            // getClass gives the runtime fragment subclass, so the annotation and the fallback
            // name both come from the concrete page.
            Class<?> clsFragment = target.getClass();
            if (clsFragment.isAnnotationPresent(ActivePage.class)) {
                ActivePage activePage = clsFragment.getAnnotation(ActivePage.class);
                if (activePage != null) {
                    Logger.d(TAG, activePage.pageName());
                    AnalyticsHelper.onEvent(activePage.pageName());
                } else {
                    AnalyticsHelper.onEvent(clsFragment.getSimpleName());
                }
            } else {
                AnalyticsHelper.onEvent(clsFragment.getSimpleName());
            }
        }
        // onResume runs only after the page event is sent, and any exception from it propagates
        // unchanged.
        return joinPoint.proceed();
    }
}
