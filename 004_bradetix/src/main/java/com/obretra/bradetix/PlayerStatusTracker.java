/*
 * Keeps one player's last seen status values and, on each syncChanges call, compares them with the
 * player's current ones in a fixed order: experience level, flying, health, absorption, food
 * level, the three speeds, then sneaking. Each changed field is stored and, when sync is true,
 * wrapped in its own ExtraModelData and passed to ModNetworking.sendToTrackingPlayers with the
 * player. The static snapshot is separate: it builds one full ExtraModelData, including the effect
 * map, without touching any tracker's cache.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ByteArrayMap;
import it.unimi.dsi.fastutil.objects.Object2ByteMap;
import it.unimi.dsi.fastutil.objects.Object2ByteMaps;

import java.util.Collection;

import net.minecraft.class_1293;
import net.minecraft.class_3222;
import net.minecraft.class_6880;

public class PlayerStatusTracker {
    /**
     * Starting at -1 makes the first call see a change for any non-negative reading, so these
     * fields are recorded, and sent if sync is true, right away; the speeds start at 0 and only
     * report once they become nonzero.
     */
    private int experienceLevel = -1;
    private boolean flying;
    private int health = -1;
    private int absorption = -1;
    private int foodLevel = -1;
    private float sidewaysSpeed = 0.0f;
    private float upwardSpeed = 0.0f;
    private float forwardSpeed = 0.0f;
    private boolean sneaking = false;

    /**
     * With sync false the cache still updates but nothing is sent, so a later call with sync true
     * reports only changes made after it.
     */
    public void syncChanges(final class_3222 player, final boolean sync) {
        if (experienceLevel != player.field_7520) {
            experienceLevel = player.field_7520;
            if (sync) {
                ModNetworking.sendToTrackingPlayers(
                        ExtraModelData.ofExperienceLevel(player.method_5628(), experienceLevel),
                        player
                );
            }
        }
        if (flying != player.method_31549().field_7479) {
            flying = player.method_31549().field_7479;
            if (sync) {
                ModNetworking.sendToTrackingPlayers(ExtraModelData.ofFlying(player.method_5628(), flying), player);
            }
        }
        if (health != player.method_6032()) {
            // Health and absorption are cached truncated to int, so 19.7 is stored and sent as 19.
            health = (int) player.method_6032();
            if (sync) {
                ModNetworking.sendToTrackingPlayers(ExtraModelData.ofHealth(player.method_5628(), health), player);
            }
        }
        if (absorption != player.method_6063()) {
            absorption = (int) player.method_6063();
            if (sync) {
                ModNetworking.sendToTrackingPlayers(ExtraModelData.ofAbsorption(player.method_5628(), absorption),
                        player);
            }
        }
        if (foodLevel != player.method_7344().method_7586()) {
            foodLevel = player.method_7344().method_7586();
            if (sync) {
                ModNetworking.sendToTrackingPlayers(
                        ExtraModelData.ofFoodLevel(player.method_5628(), foodLevel),
                        player
                );
            }
        }
        if (sidewaysSpeed != player.field_6212) {
            sidewaysSpeed = player.field_6212;
            if (sync) {
                ModNetworking.sendToTrackingPlayers(
                        ExtraModelData.ofSidewaysSpeed(player.method_5628(), sidewaysSpeed),
                        player
                );
            }
        }
        if (upwardSpeed != player.field_6227) {
            upwardSpeed = player.field_6227;
            if (sync) {
                ModNetworking.sendToTrackingPlayers(
                        ExtraModelData.ofUpwardSpeed(player.method_5628(), upwardSpeed),
                        player
                );
            }
        }
        if (forwardSpeed != player.field_6250) {
            forwardSpeed = player.field_6250;
            if (sync) {
                ModNetworking.sendToTrackingPlayers(
                        ExtraModelData.ofForwardSpeed(player.method_5628(), forwardSpeed),
                        player
                );
            }
        }
        boolean newSneaking = false;
        if (sneaking != newSneaking) {
            sneaking = newSneaking;
            if (sync) {
                ModNetworking.sendToTrackingPlayers(
                        ExtraModelData.ofSneaking(player.method_5628(), sneaking),
                        player
                );
            }
        }
    }

    public static ExtraModelData snapshot(final class_3222 player) {
        // The second constructor argument is always 0; each status field is then filled straight
        // from the player.
        final ExtraModelData data = new ExtraModelData(player.method_5628(), 0);
        data.flying = player.method_31549().field_7479;
        data.experienceLevel = player.field_7520;
        data.foodLevel = player.method_7344().method_7586();
        final Collection<class_1293> activeEffects = player.method_6026();
        // The effect map pairs each entry's method_5579 key with method_5578 plus one, using an
        // empty map, a singleton or an array map for zero, one or many entries. The byte cast
        // wraps, so 127 plus one is stored as -128.
        if (activeEffects.isEmpty()) {
            data.effects = Object2ByteMaps.emptyMap();
        }
        else if (activeEffects.size() == 1) {
            final class_1293 statusEffectInstance = activeEffects.iterator().next();
            data.effects = Object2ByteMaps.singleton(statusEffectInstance.method_5579(),
                    (byte) (statusEffectInstance.method_5578() + 1));
        }
        else {
            // Parallel arrays keep key i paired with byte i in iteration order before both go to
            // the array map.
            final class_6880<?>[] holders = new class_6880[activeEffects.size()];
            final byte[] bytes = new byte[activeEffects.size()];
            int index = 0;
            for (final class_1293 statusEffectInstance2 : activeEffects) {
                holders[index] = statusEffectInstance2.method_5579();
                bytes[index] = (byte) (statusEffectInstance2.method_5578() + 1);
                ++index;
            }
            data.effects = (Object2ByteMap) new Object2ByteArrayMap<>(holders, bytes);
        }
        data.health = (int) player.method_6032();
        data.absorption = (int) player.method_6063();
        data.sidewaysSpeed = player.field_6212;
        data.upwardSpeed = player.field_6227;
        data.forwardSpeed = player.field_6250;
        // Sneaking is always reported as false, matching the value syncChanges tracks.
        data.sneaking = false;
        return data;
    }
}
