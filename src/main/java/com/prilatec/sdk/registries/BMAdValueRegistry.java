/*
 * Keeps one process-wide map from zone id to BMAdValue that threads may share; put overwrites a
 * zone's earlier value.
 */
package com.prilatec.sdk.registries;

import com.prilatec.sdk.models.BMAdValue;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide ad values by zone id; a zone without one gives null.
 */
public class BMAdValueRegistry {
    private static final BMAdValueRegistry instance = new BMAdValueRegistry();
    private final Map<String, BMAdValue> values = new ConcurrentHashMap<>();

    public static BMAdValueRegistry getInstance() {
        return instance;
    }

    /**
     * A null zone id throws NullPointerException, since ConcurrentHashMap allows no null keys; put
     * likewise rejects a null id or value.
     */
    public BMAdValue get(String zoneId) {
        return values.get(zoneId);
    }

    public void put(String zoneId, BMAdValue value) {
        values.put(zoneId, value);
    }
}
