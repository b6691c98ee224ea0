package com.obretra.bradetix;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.class_1309;
import net.minecraft.class_1799;

/**
 * The items an entity wears in a Trinkets slot ("group/slot"). Nothing here registers trinket
 * slots, so an entity has them only when the Trinkets mod gives them.
 */
public final class TrinketsCompat {
    public static Optional<List<class_1799>> getSlotInventory(class_1309 entity, String slotKey) {
        return Optional.empty();
    }

    public static class_1799 findStack(List<class_1799> stacks, Predicate<class_1799> filter) {
        return stacks.stream().filter(filter).findFirst().orElse(null);
    }
}
