/*
 * Carries Immersive Melodies playback into animation variables. updateProgress advances an
 * entity's melody progress and copies pitch, volume, current, delta and time into a MelodyState.
 * The registered im_ variables read those same five fields from getSwingState of the controller
 * entity when that entity is a HandItemsLayer.
 */
package com.obretra.bradetix;

import immersive_melodies.client.MelodyProgress;
import immersive_melodies.client.MelodyProgressManager;
import immersive_melodies.client.animation.EntityModelAnimator;

import net.minecraft.class_1309;
import net.minecraft.class_310;

public class MelodyAnimationHelper {

    static void registerVariables(VariableRegistry registry) {
        // Each variable falls back to zero when the controller entity is not a HandItemsLayer;
        // pitch, volume and current use a float zero, while delta and time use a long zero.
        registry.register("im_pitch", queryData -> {
            if (queryData.getController().getEntity() instanceof HandItemsLayer handItemsLayer) {
                return handItemsLayer.getSwingState().pitch;
            }
            return 0.0F;
        });
        registry.register("im_volume", queryData -> {
            if (queryData.getController().getEntity() instanceof HandItemsLayer handItemsLayer) {
                return handItemsLayer.getSwingState().volume;
            }
            return 0.0F;
        });
        registry.register("im_current", queryData -> {
            if (queryData.getController().getEntity() instanceof HandItemsLayer handItemsLayer) {
                return handItemsLayer.getSwingState().current;
            }
            return 0.0F;
        });
        registry.register("im_delta", queryData -> {
            if (queryData.getController().getEntity() instanceof HandItemsLayer handItemsLayer) {
                return handItemsLayer.getSwingState().delta;
            }
            return 0L;
        });
        registry.register("im_time", queryData -> {
            if (queryData.getController().getEntity() instanceof HandItemsLayer handItemsLayer) {
                return handItemsLayer.getSwingState().time;
            }
            return 0L;
        });
    }

    static void updateProgress(class_1309 livingEntity, ImmersiveMelodiesHelper.MelodyState swingState) {
        // Entities without an instrument are skipped, so their state keeps whatever values it last
        // held.
        if (EntityModelAnimator.getInstrument(livingEntity) == null) {
            return;
        }
        // When method_1493 returns true the fractional part is 0; otherwise a partial value of
        // 0.25 with field_6012 at 100 gives 100.25.
        float tickDelta = (class_310.method_1551().method_1493() ? 0.0F : class_310.method_1551().method_1488())
                + livingEntity.field_6012;
        MelodyProgress progress = MelodyProgressManager.INSTANCE.getProgress(livingEntity);
        // The visual tick runs first so that the values copied below reflect this tick time.
        progress.visualTick(tickDelta);
        swingState.pitch = progress.getCurrentPitch();
        swingState.volume = progress.getCurrentVolume();
        swingState.current = progress.getCurrent();
        swingState.delta = progress.delta();
        swingState.time = progress.getTime();
    }

}
