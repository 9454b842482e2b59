/*
 * Response whose data payload is a single string.
 */
package com.caldelia.tggy.net.response;

public final class EmptyStringResponse extends BaseResponse {
    public String data;
}
