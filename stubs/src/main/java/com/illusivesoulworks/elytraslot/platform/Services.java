// Stand-in for Elytra Slot's platform services: the elytra each entity wears in its elytra slot (the NeoForge and the
// Fabric forms).
package com.illusivesoulworks.elytraslot.platform;

import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class Services {
    public static final Elytra ELYTRA = new Elytra();

    public static class Elytra {
        private final Map<LivingEntity, ItemStack> equipped = new WeakHashMap<>();
        private final Map<class_1309, class_1799> equippedFabric = new WeakHashMap<>();

        public ItemStack getEquipped(LivingEntity entity) {
            return equipped.getOrDefault(entity, ItemStack.EMPTY);
        }

        public void setEquipped(LivingEntity entity, ItemStack stack) {
            equipped.put(entity, stack);
        }

        /** The Fabric version's form (entities in intermediary names). */
        public class_1799 getEquipped(class_1309 entity) {
            return equippedFabric.getOrDefault(entity, class_1799.field_8037);
        }

        public void setEquipped(class_1309 entity, class_1799 stack) {
            equippedFabric.put(entity, stack);
        }
    }
}
