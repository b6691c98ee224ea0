package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.util.Arrays;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.Collectors;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.UseAnim;

import org.apache.commons.lang3.EnumUtils;

public class EnumLookup {
    /**
     * Keys are lower-cased with Locale.US so lookups do not depend on the default locale.
     */
    private static final Object2ReferenceOpenHashMap<String, EquipmentSlot> SLOTS_BY_NAME = new Object2ReferenceOpenHashMap<>(
        Arrays.stream(EquipmentSlot.values())
            .collect(Collectors.toMap(slot -> slot.getName().toLowerCase(Locale.US), slot -> slot))
    );

    public static Optional<UseAnim> findUseAnim(String name) {
        // Unknown names give an empty Optional, not an exception; a null name throws.
        return Optional.ofNullable((UseAnim)EnumUtils.getEnum(UseAnim.class, name.toUpperCase(Locale.US)));
    }

    public static Optional<EquipmentSlot> findEquipmentSlot(String name) {
        // The name is not lower-cased here, so callers must pass lower case.
        return Optional.ofNullable(SLOTS_BY_NAME.get(name));
    }
}
