// Stand-in for Elytra Slot's platform services: the elytra each entity wears in its elytra slot.
package com.illusivesoulworks.elytraslot.platform;

import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class Services {
    public static final Elytra ELYTRA = new Elytra();

    public static class Elytra {
        private final Map<LivingEntity, ItemStack> equipped = new WeakHashMap<>();

        public ItemStack getEquipped(LivingEntity entity) {
            return equipped.getOrDefault(entity, ItemStack.EMPTY);
        }

        public void setEquipped(LivingEntity entity, ItemStack stack) {
            equipped.put(entity, stack);
        }
    }
}
