package com.business.network;

/**
 * RequestExecutor under the name some callers use.
 */
public class RequestSender extends RequestExecutor {
}
