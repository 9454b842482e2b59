/*
 * Shared base for the aspects, giving them one common log tag.
 */
package com.business.aop.aspect;

/**
 * 基类
 */
public class BaseAspect {
    protected static final String TAG = "BaseAspect";
}
