// Stand-in for Minecraft's crossbow: its charge time, 25 ticks, 5 fewer per level of Quick Charge, and whether it is loaded.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public class CrossbowItem extends Item {
    public CrossbowItem(Item.Properties properties) {
        super(properties);
    }

    /** Loaded: it holds charged projectiles. */
    public static boolean isCharged(ItemStack stack) {
        java.util.List<ItemStack> projectiles = stack.get(net.minecraft.core.component.DataComponents.CHARGED_PROJECTILES);
        return projectiles != null && !projectiles.isEmpty();
    }

    public static int getChargeDuration(ItemStack stack, LivingEntity shooter) {
        int quickCharge = shooter.level().registryAccess().registry(Registries.ENCHANTMENT)
                .flatMap(r -> r.getHolder(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace("quick_charge"))))
                .map(h -> EnchantmentHelper.getItemEnchantmentLevel(h, stack)).orElse(0);
        return Math.max(0, 25 - 5 * quickCharge);
    }
}
