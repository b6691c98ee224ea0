/*
 * Maps text to class_1839 constants and class_1304 slots. Both lookups return an empty Optional
 * instead of null when nothing matches.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.util.Arrays;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.Collectors;

import net.minecraft.class_1304;
import net.minecraft.class_1839;

import org.apache.commons.lang3.EnumUtils;

/**
 * 装备槽位查找工具
 */
public class EquipmentLookup {
    /**
     * Built once at class load, keyed by each slot's method_5923 in lower case; Collectors.toMap
     * throws if two slots share a key.
     */
    private static final Object2ReferenceOpenHashMap<String, class_1304> slotsByName = new Object2ReferenceOpenHashMap<>(Arrays.stream(class_1304.values()).collect(Collectors.toMap(slot -> {
        return slot.method_5923().toLowerCase(Locale.US);
    }, slot2 -> {
        return slot2;
    })));
    
    /**
     * Upper-cases with Locale.US before an exact enum-name match, so the match ignores case; a
     * null name throws before the lookup.
     */
    public static Optional<class_1839> findEnumIgnoreCase(String name) {
        return Optional.ofNullable(EnumUtils.getEnum(class_1839.class, name.toUpperCase(Locale.US)));
    }
    
    /**
     * The lookup is exact and every key is lower case, so a mixed-case name such as "Head" finds
     * nothing.
     */
    public static Optional<class_1304> findSlot(String name) {
        return Optional.ofNullable(slotsByName.get(name));
    }
}
