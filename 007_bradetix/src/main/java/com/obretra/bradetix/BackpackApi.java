package com.obretra.bradetix;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * Registers has_sophisticated_backpack with Sophisticated Backpacks present (004's BackpackCompat2
 * in Mojang names).
 */
public class BackpackApi {

    static void register(AnimationRegistry registry) {
        // True whenever getBackpack finds a backpack for the entity.
        registry.register("has_sophisticated_backpack", (EntityHolder<Entity> context) ->
                context.getEntity() instanceof LivingEntity entity && SophisticatedBackpacksCompat.getBackpack(entity) != null);
    }
}
