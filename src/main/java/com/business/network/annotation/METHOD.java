package com.business.network.annotation;

/**
 * HTTP verb of a request object. RequestTask always sends a JSON body, so POST is the default.
 */
public enum METHOD {
    GET, POST, PUT, DELETE
}
