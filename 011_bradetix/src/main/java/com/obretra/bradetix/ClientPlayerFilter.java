/*
 * Narrows AbstractEntityCondition to client-side players: canEvaluate accepts a holder only when
 * its entity is an AbstractClientPlayer.
 */
package com.obretra.bradetix;

import net.minecraft.client.player.AbstractClientPlayer;

public abstract class ClientPlayerFilter extends AbstractEntityCondition<AbstractClientPlayer> {

    @Override
    protected boolean canEvaluate(EntityHolder<?> entityContext) {
        return entityContext.getEntity() instanceof AbstractClientPlayer;
    }
}
