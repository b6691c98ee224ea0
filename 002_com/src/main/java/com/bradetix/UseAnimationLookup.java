/*
 * Maps names from a model's hand settings to game enums by a linear scan, giving empty when
 * nothing matches.
 */
package com.bradetix;

import java.util.Locale;
import java.util.Optional;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemUseAnimation;

/**
 * Names in a model's hand settings: an item use animation ("bow") or an equipment slot ("head").
 */
public final class UseAnimationLookup {
    private UseAnimationLookup() {
    }

    public static Optional<ItemUseAnimation> find(String name) {
        for (ItemUseAnimation animation : ItemUseAnimation.values()) {
            // The match is exact against the lower-cased constant name, so "BOW" or " bow" find
            // nothing.
            if (animation.name().toLowerCase(Locale.US).equals(name)) return Optional.of(animation);
        }
        return Optional.empty();
    }

    public static Optional<EquipmentSlot> findSlot(String name) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            // Slot names are compared exactly, with no case folding.
            if (slot.getName().equals(name)) return Optional.of(slot);
        }
        return Optional.empty();
    }
}
