/*
 * Compiled expression node that applies only when the holder's entity is a LocalPlayer, tested
 * with instanceof.
 */
package com.obretra.bradetix;

import net.minecraft.client.player.LocalPlayer;

public class LocalPlayerFunction extends CompiledExpressionNode<LocalPlayer> {
    public LocalPlayerFunction(CompiledExpression<?, EntityHolder<LocalPlayer>> fn) {
        super(fn);
    }

    @Override
    protected boolean matches(EntityHolder<?> ee) {
        return ee.getEntity() instanceof LocalPlayer;
    }
}
