package com.business.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.business.aop.UmengAnalysisType;

/**
 * Reports eventName (with eventType as its "type" attribute) after the method ran (UmengAnalysisAspect).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface UmengAnalysis {

    String eventName() default "";

    String eventType() default "";

    UmengAnalysisType type() default UmengAnalysisType.INC_EVENT;
}
