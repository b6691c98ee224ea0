/*
 * Resolves names to enum constants in two parallel sets of lookups, one over the named types and
 * one over the intermediary-named ones. Use-animation lookups upper-case the input and ask
 * EnumUtils, giving empty for unknown names; slot lookups read a prebuilt map keyed by each slot's
 * lower-cased name.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.util.Arrays;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.Collectors;

import net.minecraft.class_1304;
import net.minecraft.class_1839;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.UseAnim;

import org.apache.commons.lang3.EnumUtils;

public class EnumLookup {
    /**
     * Built once at class load; two slots with the same lower-cased name would make toMap throw
     * and fail class initialization.
     */
    private static final Object2ReferenceOpenHashMap<String, EquipmentSlot> SLOTS_BY_NAME = new Object2ReferenceOpenHashMap<>(
        Arrays.stream(EquipmentSlot.values())
            .collect(Collectors.toMap(slot -> slot.getName().toLowerCase(Locale.US), slot -> slot))
    );

    public static Optional<UseAnim> findUseAnim(String name) {
        return Optional.ofNullable((UseAnim)EnumUtils.getEnum(UseAnim.class, name.toUpperCase(Locale.US)));
    }

    /**
     * Neither this nor findSlot lower-cases the input, so only an exact lower-case key matches and
     * a mixed-case name gives empty.
     */
    public static Optional<EquipmentSlot> findEquipmentSlot(String name) {
        return Optional.ofNullable(SLOTS_BY_NAME.get(name));
    }

    // The Fabric forms (004): the same lookups over the intermediary-named enums.
    private static final Object2ReferenceOpenHashMap<String, class_1304> slotsByName =
            new Object2ReferenceOpenHashMap<String, class_1304>(
                    Arrays.stream(class_1304.values()).collect(Collectors.toMap(
                            slot -> slot.method_5923().toLowerCase(Locale.US),
                            slot -> slot
                    ))
            );

    public static Optional<class_1839> findEnum(String name) {
        return Optional.ofNullable(EnumUtils.getEnum(class_1839.class, name.toUpperCase(Locale.US)));
    }

    public static Optional<class_1304> findSlot(String name) {
        return Optional.ofNullable(slotsByName.get(name));
    }
}
