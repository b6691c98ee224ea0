/*
 * Computes, for a living entity, the total level of one or more enchantments on the item in a
 * chosen equipment slot. The first argument names the slot. Each later argument is an enchantment
 * id that is looked up in the world's enchantment registry, and its level on the equipped stack is
 * read. The query yields null when the slot can't be resolved or the registry is unavailable, and
 * 0 when the slot holds an empty stack.
 */
package com.bradetix;

import java.util.Optional;
import java.util.stream.IntStream;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public class EnchantmentLevelQuery extends AbstractEntityQuery {
   @Override
   protected Object evaluateEntity(MolangContext2<ConditionContext<LivingEntity>> context, MolangFunction.MolangArguments arguments) {
      int enchantmentLevel = 0;
      EquipmentSlot equipmentSlot = BlockStateHelper.getEquipmentSlot(context.getEntity(), arguments.getString(context, 0));
      // An unresolvable slot name makes the whole query null, not 0, so callers can tell a bad
      // slot from an unenchanted item.
      if (equipmentSlot == null) {
         return null;
      } else {
         Optional<Registry<Enchantment>> registryOpt = context.getEntity().getEntity().registryAccess().lookup(Registries.ENCHANTMENT);
         if (registryOpt.isEmpty()) {
            return null;
         } else {
            Registry<Enchantment> registry = registryOpt.get();
            ItemStack itemStack = ItemStackUtil.getEquippedStack(context.getEntity().getEntity(), equipmentSlot);
            // every argument after the slot names an enchantment; their levels on the item are summed
            return !itemStack.isEmpty() ? IntStream.range(1, arguments.size()).map((argIndex) -> {
               Identifier id = arguments.getResourceLocation(context, argIndex);
               // An argument that yields no id, or an id not found in the registry, adds 0. With
               // Protection at level 3 and one unknown id, the result is 3 + 0 = 3.
               if (id != null) {
                  Optional<Holder.Reference<Enchantment>> targetEnchantmentOpt = registry.get(id);
                  if (targetEnchantmentOpt.isPresent()) {
                     Holder<Enchantment> enchantment = targetEnchantmentOpt.get();
                     return EnchantmentHelper.getTagEnchantmentLevel(enchantment, itemStack);
                  }
               }

               return 0;
            }).sum() : enchantmentLevel;
         }
      }
   }

   @Override
   public boolean acceptsArgCount(int lvlBool) {
      // At least one enchantment id must follow the slot argument.
      return lvlBool >= 2;
   }
}
