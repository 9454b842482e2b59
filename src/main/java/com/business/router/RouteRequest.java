package com.business.router;

/**
 * A ChatRequest under the name some callers use.
 */
public class RouteRequest extends ChatRequest {

    public RouteRequest(String path) {
        super(path);
    }
}
