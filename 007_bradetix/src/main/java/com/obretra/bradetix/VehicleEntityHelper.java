package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.world.entity.Entity;

/**
 * Vehicles of other mods that carry an animation state of their own. None of those mods is present
 * here (as in VehicleCompat), so no entity is one.
 */
public class VehicleEntityHelper {
    public static boolean isSupported(Entity entity) {
        return false;
    }

    public static Optional<AbstractYsmEntityRenderer<?>> find(Entity entity) {
        return Optional.empty();
    }
}
