/*
 * Compiled-expression node that matches only holders whose entity is the client's LocalPlayer; a
 * null entity fails the instanceof test.
 */
package com.obretra.bradetix;

import net.minecraft.client.player.LocalPlayer;

public class LocalPlayerFilter2 extends CompiledExpressionNode<LocalPlayer> {

    public LocalPlayerFilter2(CompiledExpression<?, EntityHolder<LocalPlayer>> compiledExpression) {
        super(compiledExpression);
    }

    @Override // com.obretra.bradetix.ExpressionAdapter
    protected boolean matches(EntityHolder<?> entityHolder) {
        return entityHolder.getEntity() instanceof LocalPlayer;
    }
}
