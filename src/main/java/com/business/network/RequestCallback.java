package com.business.network;

/**
 * The same callback as ResponseCallback, under the name some callers use.
 */
public interface RequestCallback<T> extends ResponseCallback<T> {
}
