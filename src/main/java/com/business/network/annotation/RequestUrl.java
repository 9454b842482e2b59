package com.business.network.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the public field that holds the request path (relative to the configured base URL, or
 * absolute). RequestTask reads it by reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RequestUrl {

    METHOD method() default METHOD.POST;
}
