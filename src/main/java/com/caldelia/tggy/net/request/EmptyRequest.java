/*
 * Request carrying only the shared parameters, for paths that need no others.
 */
package com.caldelia.tggy.net.request;

public final class EmptyRequest extends BaseRequest {
    public EmptyRequest(String path) {
        super(path);
    }
}
