package com.business.stats;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fluent key/value parameters of a stats event; the named builders (EventParams, StatsParams ...)
 * are this class under the names callers use.
 */
public abstract class BaseStatParams<S extends BaseStatParams<S>> implements CacheCallback {

    private final Map<String, Object> values = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public S put(String key, Object value) {
        if (key != null) {
            values.put(key, value);
        }
        return (S) this;
    }

    @SuppressWarnings("unchecked")
    public S putAll(Map<String, ?> map) {
        if (map != null) {
            values.putAll(map);
        }
        return (S) this;
    }

    @Override
    public Map<String, Object> toMap() {
        return new LinkedHashMap<>(values);
    }
}
