/*
 * Limits a compiled expression node to entity holders whose entity is an AbstractClientPlayer,
 * handing the wrapped outcome expression to the parent.
 */
package com.obretra.bradetix;

import net.minecraft.client.player.AbstractClientPlayer;

public class ClientPlayerFilter2 extends CompiledExpressionNode<AbstractClientPlayer> {

    public ClientPlayerFilter2(CompiledExpression<?, EntityHolder<AbstractClientPlayer>> outcome) {
        super(outcome);
    }

    @Override
    protected boolean matches(EntityHolder<?> entityContext) {
        return entityContext.getEntity() instanceof AbstractClientPlayer;
    }

}
