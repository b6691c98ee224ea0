/*
 * Optional bridge to the immersive_aircraft mod. init() records whether the mod is loaded, and
 * until it runs loaded stays false and every call returns empty. computeWindRotation turns an
 * aircraft's wind, method_5695 and roll values at the part's offset into Euler angles.
 */
package com.obretra.bradetix;

import immersive_aircraft.entity.AircraftEntity;

import java.util.Optional;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_7833;

import org.joml.Vector3f;

public class ImmersiveAircraftCompat {

    private static final String MOD_ID = "immersive_aircraft";

    private static boolean loaded;

    public static void init() {
        loaded = FabricLoader.getInstance().isModLoaded(MOD_ID);
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static Optional<Vector3f> computeWindRotation(ModelPartEntry<YsmEntityBase> part) {
        // The loaded test comes first, so AircraftEntity is touched only when the mod is present.
        // Widening to Object lets the type pattern compile against the static type of getEntity().
        if (loaded && (Object) part.getPart().getEntity() instanceof AircraftEntity aircraft) {
            // A true method_24828() zeroes the wind, so only the aircraft's own two rotations
            // remain.
            Vector3f wind = aircraft.method_24828() ? new Vector3f(0, 0, 0) : aircraft.getWindEffect();
            Vector3f result = new Vector3f();
            MathUtil.getEulerAngles(class_7833.field_40714
                            .rotationDegrees(wind.z)
                            .rotateZ(MathUtil.toRadians(wind.x))
                            .rotateX(-MathUtil.toRadians(aircraft.method_5695(part.getOffset())))
                            .rotateZ(-MathUtil.toRadians(aircraft.getRoll(part.getOffset()))),
                    result);
            return Optional.of(result);
        }
        return Optional.empty();
    }
}
