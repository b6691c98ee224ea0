/*
 * Computes a number for a living entity from one of its two item stacks, picked by integer
 * argument 0. A value of 0 uses the stack from m_21205_ and any other value uses the one from
 * m_21206_. The result is m_41776_ minus m_41773_ on that stack.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class ItemDurabilityValue extends EnchantmentVariableBase {

    public ItemDurabilityValue() {
    }

    @Override
    protected Object evaluateTyped(EntityContext<EntityHolder<LivingEntity>> contextHolder, Expression.Arguments arguments) {
        int i = arguments.getInt(contextHolder, 0);
        LivingEntity livingEntity = contextHolder.getHolder().getEntity();
        if (i == 0) {
            ItemStack itemStack = livingEntity.m_21205_();
            return itemStack.m_41776_() - itemStack.m_41773_();
        } else {
            ItemStack itemStack = livingEntity.m_21206_();
            return itemStack.m_41776_() - itemStack.m_41773_();
        }
    }

    @Override
    public boolean acceptsArgument(int i) {
        // True only for index 1.
        return i == 1;
    }

}
