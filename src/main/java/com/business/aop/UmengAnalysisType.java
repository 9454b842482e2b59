package com.business.aop;

/**
 * Kind of analytics event; only INC_EVENT is reported.
 */
public enum UmengAnalysisType {
    INC_EVENT, NONE
}
