/*
 * Tracks a short cooldown after an entity blocks with a shield, using an integer tag in its
 * persistent data. A block sets the tag to 5, each pre-tick counts it down and removes it at 0,
 * and hasShieldCooldown is true while the tag exists.
 */
package com.bradetix;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingShieldBlockEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber(modid = "yes_steve_model")
public class ShieldCooldownHandler {

    public static final String SHIELD_BLOCK_COOLDOWN_TAG = "ysm$shield_block_cooldown";

    @SubscribeEvent
    public static void onShieldBlock(LivingShieldBlockEvent event) {
        event.getEntity().getPersistentData().putInt(SHIELD_BLOCK_COOLDOWN_TAG, 5);
    }

    @SubscribeEvent
    public static void tickShieldCooldown(EntityTickEvent.Pre event) {
        Entity e = event.getEntity();
        if (e.getPersistentData().contains(SHIELD_BLOCK_COOLDOWN_TAG)) {
            e.getPersistentData().getInt(SHIELD_BLOCK_COOLDOWN_TAG).ifPresent(cooldown -> {
                // Five ticks take the tag from 5 to 0, and the sixth tick removes it.
                if (cooldown > 0) {
                    e.getPersistentData().putInt(SHIELD_BLOCK_COOLDOWN_TAG, cooldown - 1);
                } else {
                    e.getPersistentData().remove(SHIELD_BLOCK_COOLDOWN_TAG);
                }
            });
        }
    }

    public static boolean hasShieldCooldown(LivingEntity entity) {
        return entity.getPersistentData().contains(SHIELD_BLOCK_COOLDOWN_TAG);
    }
}
