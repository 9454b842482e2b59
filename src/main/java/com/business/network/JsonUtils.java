package com.business.network;

import com.google.gson.Gson;

/**
 * The Gson instance of the request stack and lenient parsing helpers.
 */
public class JsonUtils {

    public static final Gson GSON = new Gson();

    /**
     * Parses json into type; null for null or empty text. Malformed text throws Gson's
     * JsonSyntaxException, which RequestTask turns into a request error.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return GSON.fromJson(json, type);
    }

    public static <T> T parse(String json, Class<T> type) {
        return fromJson(json, type);
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
