// Stand-in for Minecraft's CriteriaTriggers: the game's triggers the code uses, registered under their ids.
package net.minecraft.advancements;

import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.advancements.critereon.PlayerTrigger;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * This stub registers only TICK and INVENTORY_CHANGED, while Minecraft's CriteriaTriggers
 * registers many more triggers.
 */
public class CriteriaTriggers {
    public static final PlayerTrigger TICK = register("tick", new PlayerTrigger());
    public static final InventoryChangeTrigger INVENTORY_CHANGED = register("inventory_changed", new InventoryChangeTrigger());

    private static <T extends CriterionTrigger<?>> T register(String name, T trigger) {
        return BuiltInRegistries.TRIGGER_TYPES.register(ResourceLocation.withDefaultNamespace(name), trigger);
    }
}
