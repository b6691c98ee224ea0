/*
 * Holds per-player status values, read live from the player entity for the local player and from
 * received snapshots for other players. applySnapshot merges ExtraModelData updates into the
 * stored fields. isFlying and getEffectAmplifier use the isLocal flag to choose between live and
 * stored data. On a local player, each tick also refreshes a static yaw rate that every instance
 * shares.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ByteOpenHashMap;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_6880;

public class PlayerStatusSnapshot extends HeldItemHolder<class_1657> {

    /**
     * Maps each effect to its stored amplifier byte for remote players, with an initial capacity
     * of 8; missing entries read as 0.
     */
    private final Object2ByteOpenHashMap<class_6880<class_1291>> activeEffects = new Object2ByteOpenHashMap<>(0b1000);
    private final boolean isLocal;
    private boolean flying;
    private int selectedSlot;
    private int previousSlot;
    private int fireDelay;
    private int airTicks;
    private float walkSpeed;
    private float fallDistance;
    private float flySpeed;
    private boolean sneaking;
    /**
     * These are static, so every instance writes and reads the same last yaw and rate.
     */
    private static float lastYawDelta;
    private static float lastYaw;

    public PlayerStatusSnapshot(class_1657 player, boolean isLocal) {
        super(player);
        this.isLocal = isLocal;
    }

    /**
     * Mode 0 is a full update that sets every field and replaces the effect map. Modes 1 and 3 to
     * 10 each set a single field, and mode 2 touches only effects. Effects are merged whenever
     * they are present but are cleared first only in mode 0. For example, mode 6 with effects sets
     * fireDelay from foodLevel and adds to the effects already held.
     */
    public void applySnapshot(ExtraModelData extraModelData) {
        if (extraModelData.mode == 0 || extraModelData.mode == 1) {
            flying = extraModelData.flying;
        }
        if (extraModelData.effects != null) {
            if (extraModelData.mode == 0) {
                activeEffects.clear();
            }
            activeEffects.putAll(extraModelData.effects);
        }
        if (extraModelData.mode == 0 || extraModelData.mode == 3) {
            selectedSlot = extraModelData.experienceLevel;
        }
        if (extraModelData.mode == 0 || extraModelData.mode == 4) {
            airTicks = extraModelData.health;
        }
        if (extraModelData.mode == 0 || extraModelData.mode == 5) {
            previousSlot = extraModelData.absorption;
        }
        if (extraModelData.mode == 0 || extraModelData.mode == 6) {
            fireDelay = extraModelData.foodLevel;
        }
        if (extraModelData.mode == 0 || extraModelData.mode == 7) {
            walkSpeed = extraModelData.sidewaysSpeed;
        }
        if (extraModelData.mode == 0 || extraModelData.mode == 8) {
            fallDistance = extraModelData.upwardSpeed;
        }
        if (extraModelData.mode == 0 || extraModelData.mode == 9) {
            flySpeed = extraModelData.forwardSpeed;
        }
        if (extraModelData.mode == 0 || extraModelData.mode == 10) {
            sneaking = extraModelData.sneaking;
        }
    }

    public boolean isFlying() {
        if (isLocal) {
            return entity.method_31549().field_7479;
        }
        return flying;
    }

    public int getSelectedSlot() {
        return selectedSlot;
    }

    public int getPreviousSlot() {
        return previousSlot;
    }

    public int getFireDelay() {
        return fireDelay;
    }

    public int getAirTicks() {
        return airTicks;
    }

    public float getWalkSpeed() {
        return walkSpeed;
    }

    public float getFallDistance() {
        return fallDistance;
    }

    public float getFlySpeed() {
        return flySpeed;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public byte getEffectAmplifier(class_6880<class_1291> effect) {
        if (isLocal) {
            class_1293 activeEffect = entity.method_6112(effect);
            // Returns the amplifier plus one so that 0 can mean absent: amplifier 0 reads as 1,
            // and no effect reads as 0.
            return activeEffect != null ? (byte) (activeEffect.method_5578() + 1) : (byte) 0;
        } else {
            return activeEffects.getOrDefault(effect, (byte) 0);
        }
    }

    @Override
    protected void onTick(int currentTime, int lastUpdate) {
        // Only local players update the shared yaw rate, and they do so before the superclass tick
        // runs.
        if (isLocal) {
            updateYawDelta(entity, currentTime, lastUpdate);
        }
        super.onTick(currentTime, lastUpdate);
    }

    /**
     * Converts the yaw change since the last update into a rate scaled by 20 over the elapsed
     * time. For example, a yaw going from 10 to 16 over 3 units gives 6 * 20 / 3 = 40. When
     * lastUpdate is 0 or less, only the yaw is recorded, which sets a baseline for the next call.
     */
    private static void updateYawDelta(class_1657 player, int currentTime, int lastUpdate) {
        float bodyYaw = player.method_36454();
        if (0 < lastUpdate) {
            lastYawDelta = (bodyYaw - lastYaw) * 20.0f / (currentTime - lastUpdate);
        }
        lastYaw = bodyYaw;
    }

    public static float getLastYawDelta() {
        return lastYawDelta;
    }
}
