/*
 * Aspect that drops repeated clicks. Each method annotated @SingleClick runs only when
 * AppUtil.isFastDoubleClick reports that the click is not a fast repeat; otherwise the call is
 * silently skipped. The static singleton and aspectOf follow the AspectJ aspect-instance
 * convention that woven code uses to reach the advice.
 */
package com.business.aop.aspect;

import com.business.util.AppUtil;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * global single click
 */
@Aspect
public class CommonAspect extends BaseAspect {

    private static Throwable sInitError;
    public static CommonAspect sInstance;

    static {
        // A failure while creating the singleton is recorded rather than thrown, so class loading
        // still succeeds and getInstance can report the cause inside NoAspectBoundException.
        try {
            initInstance();
        } catch (Throwable e) {
            sInitError = e;
        }
    }

    private static void initInstance() {
        sInstance = new CommonAspect();
    }

    public static boolean hasInstance() {
        return sInstance != null;
    }

    public static CommonAspect getInstance() {
        if (sInstance != null) {
            return sInstance;
        } else {
            throw new NoAspectBoundException("com.business.aop.aspect.CommonAspect", sInitError);
        }
    }

    public static CommonAspect aspectOf() {
        return getInstance();
    }

    // 重复的快速点击不执行原方法
    @Around("singleClick()")
    public void aroundSingleClick(ProceedingJoinPoint joinPoint) throws Throwable {
        // The check comes before proceeding, so a skipped click runs none of the annotated
        // method's body.
        if (!AppUtil.isFastDoubleClick()) {
            joinPoint.proceed();
        }
    }

    //下面这句是Aspect规定的语法格式
    @Pointcut("execution(@com.business.aop.annotation.SingleClick * * (..))")
    public void singleClick() {
    }

}

//advice( pointcut declaration )的用法详解，我们分为以下五类：
//前置增强(@Before)：在原方法执行之前执行
//后置增强(@After)：在原方法执行之后执行
//返回增强(@AfterReturning)：在原方法有返回值时候执行
//异常增强(@AfterThrowing)：在原方法有异常时执行
//环绕增强(@Around)：在原方法执行前和执行后都执行
