/*
 * Records whether the immersive_aircraft mod is present so other code can branch on it. The seat
 * offset lookup always yields an empty Optional.
 */
package com.bradetix;

import java.util.Optional;

import net.neoforged.fml.loading.LoadingModList;

import org.joml.Vector3f;

public class ImmersiveAircraftCompat {
    private static final String IMMERSIVE_AIRCRAFT_MOD_ID = "immersive_aircraft";
    private static boolean immersiveAircraftLoaded = false;

    public static void detectImmersiveAircraft() {
        try {
            // Any error is swallowed, leaving the flag at its earlier value, which is false unless
            // set before.
            immersiveAircraftLoaded = LoadingModList.get().getModFileById(IMMERSIVE_AIRCRAFT_MOD_ID) != null;
        } catch (Throwable ignored) {}
    }

    /**
     * Reads false until detectImmersiveAircraft has run.
     */
    public static boolean isImmersiveAircraftLoaded() {
        return immersiveAircraftLoaded;
    }

    public static Optional<Vector3f> getSeatOffset(EntityRenderContext<VehicleOriginRenderer> context) {
        return Optional.empty();
    }
}
