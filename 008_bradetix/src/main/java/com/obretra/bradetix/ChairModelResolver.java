/*
 * Keeps a set of chair model keys and maps an entity's vehicle to its prefixed key. register
 * accepts names of the form "chair$" plus a key that passes class_2960.method_20207, and stores
 * only the key part. resolveKey takes method_5854 of the given entity. If GoheiChecker accepts
 * that entity and its key is registered, the result is "chair$" plus the key; every other case
 * gives the empty string.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;

import net.minecraft.class_1297;
import net.minecraft.class_2960;

public class ChairModelResolver {
    private static final String EMPTY = "";
    private final ObjectOpenHashSet<String> chairModels = new ObjectOpenHashSet<>();
    private final String prefix;

    public ChairModelResolver() {
        prefix = "chair$";
    }

    public void register(String str) {
        int length = prefix.length();
        // Names no longer than the prefix are dropped before substring, so "chair$" alone (6
        // characters) never registers an empty key.
        if (str.length() <= length) {
            return;
        }
        String sub = str.substring(length);
        // The prefix is checked after the cut: "chair$oak" stores "oak", while "chairXoak" also
        // cuts to "oak" but is rejected here.
        if (str.startsWith(prefix) && class_2960.method_20207(sub)) {
            chairModels.add(sub);
        }
    }

    public String resolveKey(class_1297 vehicle) {
        class_1297 entityVehicle = vehicle.method_5854();
        if (GoheiChecker.isGoheiCarrier(entityVehicle)) {
            return keyFor(entityVehicle);
        }
        return EMPTY;
    }

    private String keyFor(class_1297 entity) {
        // An empty set short-circuits before GoheiChecker is asked for the entity's key.
        if (chairModels.isEmpty()) {
            return EMPTY;
        }
        String keyOf = GoheiChecker.getEntityKey(entity);
        if (chairModels.contains(keyOf)) {
            return prefix + keyOf;
        }
        return EMPTY;
    }
}
