package com.obretra.bradetix;

import net.minecraft.world.entity.LivingEntity;

public class ItemMaxDamageFunction extends LivingEntityMatcher {
    @Override
    protected Object evaluateEntity(EvalContext<EntityContext<LivingEntity>> context, MolangFunction.Arguments arguments) {
        // Only slot 0 reads m_21205_; every other value, negatives included, reads m_21206_.
        int slot = arguments.getInt(context, 0);
        LivingEntity entity = context.getContext().getEntity();
        return slot == 0 ? entity.m_21205_().m_41776_() : entity.m_21206_().m_41776_();
    }


    @Override
    public boolean acceptsArgumentCount(int count) {
        return count == 1;
    }
}
