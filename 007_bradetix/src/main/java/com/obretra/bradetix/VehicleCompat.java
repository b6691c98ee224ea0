package com.obretra.bradetix;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

/**
 * Seats and mounts of other mods, whose riders are drawn half a block higher. None of those mods
 * is present here, so no vehicle counts as one.
 */
public class VehicleCompat {
    public static boolean isSeatVehicle(@Nullable Entity vehicle) {
        return false;
    }

    public static boolean isMountVehicle(@Nullable Entity vehicle) {
        return false;
    }
}
