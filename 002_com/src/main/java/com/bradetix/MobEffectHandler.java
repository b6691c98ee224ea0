/*
 * Listens for effect added, removed and expired events. On the logical server, with BradeTix
 * available, it forwards them for server players only to the effect handler in the player's
 * capability. Removal and expiry both end in onEffectRemoved, so the handler sees a single removal
 * path.
 */
package com.bradetix;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

/**
 * Handles effect application and removal events on the NeoForge event bus
 * and forwards them to the model data of server players.
 */
@EventBusSubscriber
public class MobEffectHandler {

    @SubscribeEvent
    public static void onEffectAdded(MobEffectEvent.Added event) {
        if (!BradeTix.isAvailable()) return;
        // Client-side copies of the events are dropped, so the capability is only updated on the
        // server.
        if (event.getEntity().level().isClientSide()) return;

        if (event.getEntity() instanceof ServerPlayer player) {
            if (event.getEffectInstance().getEffect() != null) {
                final MobEffectInstance inst = event.getEffectInstance();
                // The amplifier is zero-based, so it is passed plus one: amplifier 0 arrives as 1.
                // Players without the capability are skipped by ifPresent.
                PlayerCapabilities.getFor(player).ifPresent(
                        handler -> handler.getEffectHandler().onEffectAdded(player, inst.getEffect(), inst.getAmplifier() + 1)
                );
            }
        }
    }

    @SubscribeEvent
    public static void onEffectRemoved(MobEffectEvent.Remove event) {
        if (!BradeTix.isAvailable()) return;
        if (event.getEntity().level().isClientSide()) return;

        if (event.getEntity() instanceof ServerPlayer player) {
            if (event.getEffect() != null) {
                PlayerCapabilities.getFor(player).ifPresent(
                        handler -> handler.getEffectHandler().onEffectRemoved(player, event.getEffect())
                );
            }
        }
    }

    @SubscribeEvent
    public static void onEffectExpired(MobEffectEvent.Expired event) {
        if (!BradeTix.isAvailable()) return;
        if (event.getEntity().level().isClientSide()) return;

        if (event.getEntity() instanceof ServerPlayer player) {
            // The expiry event is checked for a null instance as well as a null effect before the
            // lambda dereferences it.
            if (event.getEffectInstance() != null && event.getEffectInstance().getEffect() != null) {
                PlayerCapabilities.getFor(player).ifPresent(
                        handler -> handler.getEffectHandler().onEffectRemoved(player, event.getEffectInstance().getEffect())
                );
            }
        }
    }
}
