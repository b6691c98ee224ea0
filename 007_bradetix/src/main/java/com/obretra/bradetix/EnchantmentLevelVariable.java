/*
 * Sums the levels of the listed enchantments on the item in one equipment slot of the holder's
 * living entity. Argument 0 names the slot, which is resolved through EquipmentSlotUtil.getSlot.
 * Each later argument is an enchantment id, looked up in the entity's enchantment registry. A null
 * result means the slot name or the registry was unavailable, and 0 means an empty slot or no
 * matching enchantments.
 */
package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public class EnchantmentLevelVariable extends EnchantmentVariableBase {
    @Override
    protected Object evaluateTyped(EntityContext<EntityHolder<LivingEntity>> context, Expression.Arguments arguments) {
        EquipmentSlot slot = EquipmentSlotUtil.getSlot(context.getHolder(), arguments.getString(context, 0));
        // getSlot has already reported an unknown name to the holder.
        if (slot == null) {
            return null;
        }
        Optional<? extends Registry<Enchantment>> optionalRegistry = context.getHolder().getEntity().registryAccess().registry(Registries.ENCHANTMENT);
        if (optionalRegistry.isEmpty()) {
            return null;
        }
        Registry<Enchantment> enchantmentRegistry = optionalRegistry.get();
        ItemStack itemStack = context.getHolder().getEntity().getItemBySlot(slot);
        if (itemStack.isEmpty()) {
            return 0;
        }
        int totalLevel = 0;
        // Ids that resolve to null or aren't registered are skipped, and a repeated id is counted
        // each time. Example: two ids with levels 3 and 2 give 5.
        for (int i = 1; i < arguments.size(); ++i) {
            ResourceLocation resourceLocation = arguments.getResourceLocation(context, i);
            if (resourceLocation == null) continue;
            Optional<Holder.Reference<Enchantment>> optionalHolder = enchantmentRegistry.getHolder(resourceLocation);
            if (optionalHolder.isEmpty()) continue;
            totalLevel += EnchantmentHelper.getTagEnchantmentLevel(optionalHolder.get(), itemStack);
        }
        return totalLevel;
    }

    @Override
    public boolean acceptsArgument(int count) {
        return count >= 2;
    }
}
