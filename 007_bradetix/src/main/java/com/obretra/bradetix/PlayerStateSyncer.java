/*
 * Keeps the last-seen copy of several player values for one player. Each syncChanges call compares
 * them with the live ServerPlayer, stores any that differ and, if asked, sends one ModelPose
 * packet per changed value to that same player. createSnapshot is static and touches no instance,
 * so it builds a full pose including active effects. Keeping one instance per player and calling
 * syncChanges repeatedly yields change-only updates.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ByteArrayMap;
import it.unimi.dsi.fastutil.objects.Object2ByteMap;
import it.unimi.dsi.fastutil.objects.Object2ByteMaps;

import java.util.Collection;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;

public class PlayerStateSyncer {

    /**
     * A value of -1 differs from any non-negative value, so the first call records that value and,
     * if sendUpdates is set, sends it.
     */
    private int experienceLevel = -1;
    private boolean flying;
    private int health = -1;
    private int maxHealth = -1;
    private int foodLevel = -1;
    /**
     * Unlike the int fields, flying and the rotations start at false and 0, so the first call only
     * sends them when they differ from those defaults.
     */
    private float xRot = 0.0F;
    private float yRot = 0.0F;
    private float zRot = 0.0F;
    private boolean inSpecialState = false;

    /**
     * With sendUpdates false the cache is still updated, so those changes are absorbed and a later
     * call with true will not resend them.
     */
    public void syncChanges(ServerPlayer serverPlayer, boolean sendUpdates) {
        if (this.experienceLevel != serverPlayer.f_36078_) {
            this.experienceLevel = serverPlayer.f_36078_;
            if (sendUpdates) {
                PacketSender.send(ModelPose.setExperienceLevel(serverPlayer.m_19879_(), this.experienceLevel), serverPlayer);
            }
        }

        if (this.flying != serverPlayer.m_150110_().f_35935_) {
            this.flying = serverPlayer.m_150110_().f_35935_;
            if (sendUpdates) {
                PacketSender.send(ModelPose.setFlying(serverPlayer.m_19879_(), this.flying), serverPlayer);
            }
        }

        // Health is truncated to int before comparing, so a drop from 19.5 to 19.2 stays 19 and
        // sends nothing.
        if (this.health != (int) serverPlayer.m_21223_()) {
            this.health = (int) serverPlayer.m_21223_();
            if (sendUpdates) {
                PacketSender.send(ModelPose.setHealth(serverPlayer.m_19879_(), this.health), serverPlayer);
            }
        }

        if (this.maxHealth != (int) serverPlayer.m_21233_()) {
            this.maxHealth = (int) serverPlayer.m_21233_();
            if (sendUpdates) {
                PacketSender.send(ModelPose.setMaxHealth(serverPlayer.m_19879_(), this.maxHealth), serverPlayer);
            }
        }

        if (this.foodLevel != serverPlayer.m_36324_().m_38702_()) {
            this.foodLevel = serverPlayer.m_36324_().m_38702_();
            if (sendUpdates) {
                PacketSender.send(ModelPose.setFoodLevel(serverPlayer.m_19879_(), this.foodLevel), serverPlayer);
            }
        }

        // Rotations are compared exactly as floats, so any tiny change triggers a packet.
        if (this.xRot != serverPlayer.f_20900_) {
            this.xRot = serverPlayer.f_20900_;
            if (sendUpdates) {
                PacketSender.send(ModelPose.setXRot(serverPlayer.m_19879_(), this.xRot), serverPlayer);
            }
        }

        if (this.yRot != serverPlayer.f_20901_) {
            this.yRot = serverPlayer.f_20901_;
            if (sendUpdates) {
                PacketSender.send(ModelPose.setYRot(serverPlayer.m_19879_(), this.yRot), serverPlayer);
            }
        }

        if (this.zRot != serverPlayer.f_20902_) {
            this.zRot = serverPlayer.f_20902_;
            if (sendUpdates) {
                PacketSender.send(ModelPose.setZRot(serverPlayer.m_19879_(), this.zRot), serverPlayer);
            }
        }

        boolean currentInSpecialState = PlayerStatusHelper.isInSpecialState(serverPlayer);
        if (this.inSpecialState != currentInSpecialState) {
            this.inSpecialState = currentInSpecialState;
            if (sendUpdates) {
                PacketSender.send(ModelPose.setInSpecialState(serverPlayer.m_19879_(), this.inSpecialState), serverPlayer);
            }
        }
    }

    public static ModelPose createSnapshot(ServerPlayer serverPlayer) {
        ModelPose modelPose = new ModelPose(serverPlayer.m_19879_(), 0);
        modelPose.flying = serverPlayer.m_150110_().f_35935_;
        modelPose.experienceLevel = serverPlayer.f_36078_;
        modelPose.foodLevel = serverPlayer.m_36324_().m_38702_();
        Collection<MobEffectInstance> activeEffects = serverPlayer.m_21220_();

        // The map type is chosen by count: an empty map for zero effects, a singleton for one, and
        // an array-backed map for two or more.
        if (activeEffects.isEmpty()) {
            modelPose.effects = Object2ByteMaps.emptyMap();
        } else if (activeEffects.size() == 1) {
            MobEffectInstance singleEffect = activeEffects.iterator().next();
            // The amplifier is stored plus one, so amplifier 0 becomes 1 and 2 becomes 3. An
            // amplifier of 127 becomes (byte) 128, which is -128.
            modelPose.effects = Object2ByteMaps.singleton(singleEffect.m_19544_(), (byte) (singleEffect.m_19564_() + 1));
        } else {
            // The parallel arrays are filled in iteration order and passed as keys and values, so
            // index i of each refers to the same effect instance.
            MobEffect[] effects = new MobEffect[activeEffects.size()];
            byte[] amplifiers = new byte[activeEffects.size()];
            int index = 0;
            for (MobEffectInstance effectInstance : activeEffects) {
                effects[index] = effectInstance.m_19544_();
                amplifiers[index] = (byte) (effectInstance.m_19564_() + 1);
                index++;
            }
            modelPose.effects = new Object2ByteArrayMap<>(effects, amplifiers);
        }

        // The same int truncation as syncChanges is used here, so snapshot values match what the
        // cache would hold.
        modelPose.health = (int) serverPlayer.m_21223_();
        modelPose.maxHealth = (int) serverPlayer.m_21233_();
        modelPose.xRot = serverPlayer.f_20900_;
        modelPose.yRot = serverPlayer.f_20901_;
        modelPose.zRot = serverPlayer.f_20902_;
        modelPose.inSpecialState = PlayerStatusHelper.isInSpecialState(serverPlayer);
        return modelPose;
    }
}
