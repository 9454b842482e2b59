/*
 * Response whose payload is a single string in data.
 */
package com.caldelia.tggy.net.model;

public final class EmptyStringResponse extends BaseResponse {
    public String data;
}
