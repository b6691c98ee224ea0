package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

/**
 * q.equipped_enchantment_level(slot, enchantment...): the sum of the listed enchantments' levels on the item worn in
 * that slot, as the other versions' query of that name (007 EnchantmentLevelVariable). An unknown slot gives null,
 * an empty slot 0; unknown enchantment ids add nothing.
 */
public class EnchantmentLevelProvider extends AbstractLivingEntityFilter {
    @Override
    protected Object compute(EntityContext<ModelContext<class_1309>> context, Arguments arguments) {
        class_1304 slot = BlockStateResolver.resolveSlot(context.getEntity(), arguments.getString(context, 0));
        if (slot == null) {
            return null;
        }
        class_1309 entity = context.getEntity().getEntity();
        Optional<class_2378<class_1887>> enchantments = entity.method_56673().method_33310(class_7924.field_41265);
        if (enchantments.isEmpty()) {
            return null;
        }
        class_1799 stack = EquipmentHelper.getEquippedShield(entity, slot);
        if (stack.method_7960()) {
            return 0;
        }
        int level = 0;
        for (int i = 1; i < arguments.size(); i++) {
            class_2960 id = arguments.getIdentifier(context, i);
            if (id == null) {
                continue;
            }
            Optional<class_6880.class_6883<class_1887>> enchantment = enchantments.get().method_55841(id);
            if (enchantment.isPresent()) {
                level += class_1890.method_8225(enchantment.get(), stack);
            }
        }
        return level;
    }

    @Override
    public boolean acceptsArgument(int count) {
        return count >= 2;
    }
}
