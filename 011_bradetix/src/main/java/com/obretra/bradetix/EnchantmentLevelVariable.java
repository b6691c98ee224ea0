/*
 * Supplies the level of one enchantment on the item in one equipment slot of a living entity,
 * taking the slot and the enchantment id as its two string arguments.
 */
package com.obretra.bradetix;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantmentLevelVariable extends AbstractValueSource {
    @Override
    protected Object computeLevel(ContextHolder<EntityContext<LivingEntity>> entityContext, ValueContext.Arguments arguments) {
        EquipmentSlot equipmentSlot = EquipmentUtil.getSlot(entityContext.get(), arguments.getString(entityContext, 0));
        // A slot or id that cannot be resolved yields null, while a valid id with no registered
        // enchantment, or a stack that passes the check below, yields 0.
        if (equipmentSlot == null) {
            return null;
        }
        ResourceLocation enchantmentKey = EquipmentUtil.getLocation(entityContext.get(), arguments.getString(entityContext, 1));
        if (enchantmentKey == null) {
            return null;
        }
        Enchantment enchantment = (Enchantment) ForgeRegistries.ENCHANTMENTS.getValue(enchantmentKey);
        if (enchantment == null) {
            return 0;
        }
        ItemStack stack = EquipmentAccess.getStack(entityContext.get().getEntity(), equipmentSlot);
        if (stack.m_41619_()) {
            return 0;
        }
        return stack.getEnchantmentLevel(enchantment);
    }

    @Override
    public boolean acceptsArgumentCount(int count) {
        return count == 2;
    }
}
