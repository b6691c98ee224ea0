/*
 * Interns names as integer ids in two concurrent maps that are kept in step, so lookups work in
 * either direction from any thread.
 */
package com.obretra.bradetix;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class IdRegistry {
    public static final int NONE = Integer.MIN_VALUE;
    public static final String EMPTY = "";

    private static final AtomicInteger counter = new AtomicInteger(0);
    private static final ConcurrentHashMap<String, Integer> nameToId = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<Integer, String> idToName = new ConcurrentHashMap<>();

    public static int getOrRegisterId(String name) {
        // The mapping function runs once for each absent name, and the first id is 1. The reverse
        // entry is stored before the id is returned.
        return nameToId.computeIfAbsent(name, k -> {
            int id = counter.incrementAndGet();
            idToName.put(id, k);
            return id;
        });
    }

    public static int getId(String name) {
        // Lookup only: an unknown name gets NONE and is not registered.
        return nameToId.getOrDefault(name, NONE);
    }

    public static String getName(int id) {
        return idToName.getOrDefault(id, EMPTY);
    }

}
