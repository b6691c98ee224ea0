/*
 * Reads an int slot argument and, for the context's living entity, returns m_41776_ of the value
 * from m_21205_ when the slot is 0, or from m_21206_ for any other slot.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.LivingEntity;

public class ItemMaxDamageFunction extends EnchantmentVariableBase {
    @Override
    protected Object evaluateTyped(EntityContext<EntityHolder<LivingEntity>> context, Expression.Arguments arguments) {
        int slot = arguments.getInt(context, 0);
        LivingEntity entity = context.getHolder().getEntity();
        return slot == 0 ? entity.m_21205_().m_41776_() : entity.m_21206_().m_41776_();
    }


    @Override
    public boolean acceptsArgument(int count) {
        return count == 1;
    }
}
