/*
 * Registers chair names from strings that carry the "chair$" prefix. It then resolves an entity's
 * current vehicle, if GoheiChecker accepts it, back to that prefixed name. Every miss yields an
 * empty string.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;

import net.minecraft.class_1297;
import net.minecraft.class_2960;

public class ChairSeatRegistry {
    private static final String EMPTY = "";

    private final ObjectOpenHashSet<String> chairNames = new ObjectOpenHashSet<>();

    private final String chairPrefix;

    public ChairSeatRegistry() {
        chairPrefix = "chair$";
    }

    /**
     * A string is kept only if it is longer than the prefix, starts with it, and method_12829
     * accepts the remainder; the remainder is stored without the prefix, so "chair$a:b" adds
     * "a:b".
     */
    public void registerChairName(String str) {
        int prefixLen = chairPrefix.length();
        if (str.length() <= prefixLen) {
            return;
        }
        String remaining = str.substring(prefixLen);
        class_2960 location = class_2960.method_12829(remaining);
        if (str.startsWith(chairPrefix) && location != null) {
            chairNames.add(remaining);
        }
    }

    public String getChairName(class_1297 entity) {
        class_1297 vehicle = entity.method_5854();
        if (GoheiChecker.isGoheiCarrier(vehicle)) {
            return resolveChairName(vehicle);
        }
        return EMPTY;
    }

    /**
     * The prefix is put back on a match, so key "a:b" returns "chair$a:b".
     */
    private String resolveChairName(class_1297 vehicle) {
        if (chairNames.isEmpty()) {
            return EMPTY;
        }
        String key = GoheiChecker.getEntityKey(vehicle);
        if (chairNames.contains(key)) {
            return chairPrefix + key;
        }
        return EMPTY;
    }
}
