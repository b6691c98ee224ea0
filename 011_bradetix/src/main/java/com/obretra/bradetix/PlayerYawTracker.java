/*
 * Tracks the local player's yaw turn rate per second and sends pending custom-model parameter
 * changes for syncing, both driven by the client player tick. On each END-phase client tick for
 * the local player, yaw is first sampled against the game timer's last millisecond stamp. Then, if
 * the player's current model cache holds a custom model with pending changes, its parameter
 * version and variables are sent as a packet. The rate lives in static fields shared by every
 * caller of getYawSpeed.
 */
package com.obretra.bradetix;

import com.obretra.bradetix.mixin.client.MinecraftAccessor;
import com.obretra.bradetix.mixin.client.TimerAccessor;
import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.objects.ReferenceFloatPair;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;

/**
 * User view turn speed tracker.
 */
@Mod.EventBusSubscriber(Dist.CLIENT)
public class PlayerYawTracker {
    /**
     * View turn speed.
     */
    private static float yawSpeed;

    /**
     * Last sampled yaw.
     */
    private static float lastYaw;

    /**
     * Time of last sample.
     */
    private static long lastTime;

    /**
     * Player update event handler.
     *
     * @param event Player update event.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Server-side ticks, the START phase and other players are ignored.
        if (event.side == LogicalSide.CLIENT && event.phase == TickEvent.Phase.END && event.player instanceof LocalPlayer localPlayer) {
            updateYawSpeed(localPlayer);
            syncPlayerData(localPlayer);
        }
    }

    /**
     * Update view turn speed.
     *
     * @param localPlayer Local player item.
     */
    private static void updateYawSpeed(LocalPlayer localPlayer) {
        // Millisecond stamp of the timer's last update, read through accessors.
        long time = ((TimerAccessor) ((MinecraftAccessor) Minecraft.m_91087_()).getTimer()).getLastMs();

        // Repeated stamps are skipped, which also keeps the divisor below from being zero.
        if (time == lastTime) {
            return;
        }

        float yaw = localPlayer.m_146908_();

        // lastTime starts at 0, so the first sample only primes the state; for example, yaw 10
        // then 40 over 50 ms gives 30 * 1000 / 50 = 600 per second.
        if (lastTime > 0) {
            yawSpeed = (yaw - lastYaw) * 1000.0F / (time - lastTime);
        }

        lastTime = time;
        lastYaw = yaw;
    }

    /**
     * Synchronize player model information.
     *
     * @param localPlayer Local player item.
     */
    private static void syncPlayerData(LocalPlayer localPlayer) {
        localPlayer.getCapability(AnimationCapability.CAPABILITY).ifPresent(capability -> {
            IModelCache modelCache = capability.getModelCache();

            // Without a custom model that has pending changes, nothing is sent.
            if (!(modelCache.getCurrent() instanceof CustomModelCapability customModel) || !customModel.hasPendingChanges()) {
                return;
            }

            ParameterStore parameters = customModel.getParameters();
            // The list is sized to the variable count, and each entry becomes a name and float
            // pair.
            List<ReferenceFloatPair<String>> pairs = Lists.newArrayListWithCapacity(parameters.variables.size());

            for (Map.Entry<String, Float> entry : parameters.variables.entrySet()) {
                pairs.add(ReferenceFloatPair.of(entry.getKey(), entry.getValue()));
            }

            ModelSyncTracker.send(new PropertyListPacket(parameters.version, pairs));
        });
    }

    /**
     * Get player yaw speed.
     *
     * @return Player yaw speed.
     */
    public static float getYawSpeed() {
        // Holds the last computed rate until a newer sample; it stays 0 until two samples exist.
        return yawSpeed;
    }
}
