package com.business.network;

/**
 * JsonUtils under the name some callers use.
 */
public class JsonParser extends JsonUtils {
}
