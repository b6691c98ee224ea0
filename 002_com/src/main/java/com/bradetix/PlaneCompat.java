/*
 * Gives a seat rotation, as Euler angles, for entities from the simpleplanes mod.
 * checkPlanesLoaded must run first, because it sets the shared planesLoaded flag. getSeatOffset
 * returns empty while that flag is false or when the entity is not a PlaneEntity.
 */
package com.bradetix;

import com.obretra.bradetix.VectorMath;

import com.mojang.math.Axis;

import java.util.Optional;

import net.neoforged.fml.loading.LoadingModList;

import org.joml.Quaternionf;
import org.joml.Vector3f;

import xyz.przemyk.simpleplanes.entities.PlaneEntity;
import xyz.przemyk.simpleplanes.misc.MathUtil;

public class PlaneCompat {
    private static final String SIMPLEPLANES_ID = "simpleplanes";
    private static boolean planesLoaded = false;

    public static void checkPlanesLoaded() {
        try {
            // Any throwable during the lookup is swallowed, which leaves the flag at its previous
            // value, false unless it was set earlier.
            planesLoaded = LoadingModList.get().getModFileById(SIMPLEPLANES_ID) != null;
        } catch (Throwable ignored) {
        }
    }

    public static boolean isPlanesLoaded() {
        return planesLoaded;
    }

    public static Optional<Vector3f> getSeatOffset(EntityRenderContext<VehicleOriginRenderer> state) {
        if (!planesLoaded || !(state.getEntity().getEntity() instanceof PlaneEntity plane)) {
            return Optional.empty();
        }
        // Blends the previous and current client orientation by the partial tick, then prepends
        // the negated view yaw about Y.
        Quaternionf rotation = MathUtil.lerpQ(state.getTickOffset(), plane.getQ_Prev(), plane.getQ_Client());
        rotation.premul(Axis.YP.rotation(-VectorMath.toRadians(plane.getViewYRot(state.getTickOffset()))));
        final float hitTime = plane.getTimeSinceHit() - state.getTickOffset();
        if (hitTime > 0) {
            // Sets the wobble amplitude: a hitTime of 15 gives 1.5, while 400 would give 40 and is
            // clamped to 30.
            final float damage = org.joml.Math.clamp(hitTime / 10.0f, -30.0f, 30.0f);
            rotation.rotateZ(org.joml.Math.sin(plane.tickCount + state.getTickOffset()) * damage);
        }

        Vector3f euler = new Vector3f();
        VectorMath.quaternionToEuler(rotation, euler);
        euler.x = -euler.x;
        return Optional.of(euler);
    }
}
