/*
 * Looks up game enum values by name, returning an empty Optional when nothing matches.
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

public class EnumLookup {
    /**
     * Keys are each slot's method_5923 name lowercased with Locale.US; toMap fails class
     * initialisation on duplicate keys.
     */
    private static final Object2ReferenceOpenHashMap<String, class_1304> slotsByName =
            new Object2ReferenceOpenHashMap<String, class_1304>(
                    Arrays.stream(class_1304.values()).collect(Collectors.toMap(
                            slot -> slot.method_5923().toLowerCase(Locale.US),
                            slot -> slot
                    ))
            );

    public static Optional<class_1839> findEnum(String name) {
        // Input is uppercased first, so its case does not matter.
        return Optional.ofNullable(EnumUtils.getEnum(class_1839.class, name.toUpperCase(Locale.US)));
    }

    public static Optional<class_1304> findSlot(String name) {
        // Input is not case-folded, so only lowercase names match.
        return Optional.ofNullable(slotsByName.get(name));
    }
}
