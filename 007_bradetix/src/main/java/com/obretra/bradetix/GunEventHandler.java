/*
 * Reacts to gun fire, melee and reload events by pushing the acting player's variable data, or by
 * refreshing ModuleRegistry for any other living entity. Each handler does nothing unless
 * BradeTix.isAvailable().
 */
package com.obretra.bradetix;

import com.tacz.guns.api.event.common.GunFireEvent;
import com.tacz.guns.api.event.common.GunMeleeEvent;
import com.tacz.guns.api.event.common.GunReloadEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;

public class GunEventHandler {

    @SubscribeEvent
    public void onGunFire(GunFireEvent event) {
        if (!BradeTix.isAvailable()) return;

        // Fire work is handed to the client through Minecraft.getInstance().submit, so it runs on
        // the client thread; melee and reload run inline on the event's thread.
        Minecraft.getInstance().submit(() -> {
            LivingEntity shooter = event.getShooter();
            if (shooter instanceof AbstractClientPlayer player) {
                // A player with no PlayerVariableData found sends nothing, and the else branch is
                // not taken either.
                PlayerVariableData.find(player)
                        .ifPresent(variableData -> variableData.sendVariables());
            } else {
                ModuleRegistry.refresh(shooter);
            }
        });
    }

    @SubscribeEvent
    public void onGunMelee(GunMeleeEvent event) {
        if (!BradeTix.isAvailable()) return;

        LivingEntity shooter = event.getShooter();
        if (shooter instanceof AbstractClientPlayer player) {
            PlayerVariableData.find(player).ifPresent(variableData -> variableData.sendVariables());
        } else {
            ModuleRegistry.refresh(shooter);
        }
    }

    @SubscribeEvent
    public void onGunReload(GunReloadEvent event) {
        if (!BradeTix.isAvailable()) return;

        LivingEntity entity = event.getEntity();
        if (entity instanceof AbstractClientPlayer player) {
            PlayerVariableData.find(player).ifPresent(variableData -> variableData.sendVariables());
        } else {
            ModuleRegistry.refresh(entity);
        }
    }
}
