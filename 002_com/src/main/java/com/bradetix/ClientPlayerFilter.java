/*
 * Limits an entity function to contexts whose entity is an AbstractClientPlayer, so subclasses
 * only ever act on client-side players.
 */
package com.bradetix;

import net.minecraft.client.player.AbstractClientPlayer;

public abstract class ClientPlayerFilter extends EntityFunctionBase<AbstractClientPlayer> {

    @Override
    protected boolean matchesEntity(ConditionContext<?> ctx) {
        return ctx.getEntity() instanceof AbstractClientPlayer;
    }
}
