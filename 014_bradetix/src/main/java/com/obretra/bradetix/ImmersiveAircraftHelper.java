/*
 * Derives a rotation from an aircraft's wind effect, pitch and roll when the immersive_aircraft
 * mod is present. checkModLoaded must run first; until then, or if the lookup throws, modLoaded
 * stays false and getWindRotation returns empty.
 */
package com.obretra.bradetix;

import com.mojang.math.Axis;

import immersive_aircraft.entity.AircraftEntity;

import java.util.Optional;

import net.neoforged.fml.loading.LoadingModList;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class ImmersiveAircraftHelper {
    private static final String MOD_ID = "immersive_aircraft";

    private static boolean modLoaded;

    public static void checkModLoaded() {
        try {
            modLoaded = LoadingModList.get().getModFileById(MOD_ID) != null;
        } catch (Throwable ignored) {
        }
    }

    public static boolean isModLoaded() {
        return modLoaded;
    }

    public static Optional<Vector3f> getWindRotation(ModelContext<EntityModelSource> context) {
        if (!modLoaded) return Optional.empty();

        if (context.getSource().getEntity() instanceof AircraftEntity aircraft) {
            Vector3f effect;

            if (aircraft.onGround()) {
                // A grounded aircraft gets zero wind, so only pitch and roll shape the result.
                effect = new Vector3f(0, 0, 0);
            } else {
                effect = aircraft.getWindEffect();
            }

            Vector3f rot = new Vector3f();
            // Wind z is applied in degrees, while wind x, view pitch and roll are converted to
            // radians, and pitch and roll are negated before the quaternion becomes Euler angles.
            Quaternionf quaternion = Axis.XP.rotationDegrees(effect.z)
                    .rotateZ(AnimationMath.toRadians(effect.x))
                    .rotateX(-AnimationMath.toRadians(aircraft.getViewXRot(context.getPartialTick())))
                    .rotateZ(-AnimationMath.toRadians(aircraft.getRoll(context.getPartialTick())));

            AnimationMath.quaternionToEuler(quaternion, rot);

            return Optional.of(rot);
        }

        return Optional.empty();
    }
}
