/*
 * Global thread-safe interning of strings to sequential int ids with reverse lookup, kept in two
 * concurrent maps. Ids start at 1, and the empty string is registered first in the static
 * initializer, so EMPTY_ID is 1.
 */
package com.bradetix;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class StringIdRegistry {
    public static final int INVALID_ID = -0x80000000;
    public static final int EMPTY_ID;
    public static final String EMPTY_NAME = "";
    private static final AtomicInteger nextId = new AtomicInteger();
    private static final ConcurrentHashMap<String, Integer> idByName = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<Integer, String> nameById = new ConcurrentHashMap<>();

    static {
        EMPTY_ID = register(EMPTY_NAME);
    }

    public static int register(String name) {
        // computeIfAbsent runs the mapping at most once per name, so a repeated name returns its
        // existing id and the counter advances only for new names.
        return idByName.computeIfAbsent(name, (key) -> {
            int id = nextId.incrementAndGet();
            nameById.put(id, key);
            return id;
        });
    }

    public static int getId(String name) {
        // Unknown names give INVALID_ID and are not registered.
        return idByName.getOrDefault(name, INVALID_ID);
    }

    public static Set<String> getNames() {
        return idByName.keySet();
    }

    public static String getName(int id) {
        // Unknown ids fall back to the empty name.
        return nameById.getOrDefault(id, EMPTY_NAME);
    }
}
