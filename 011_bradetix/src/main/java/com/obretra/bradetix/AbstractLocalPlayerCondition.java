/*
 * Base for entity conditions on the local player: canEvaluate lets evaluation go ahead only when
 * the context's entity is a LocalPlayer.
 */
package com.obretra.bradetix;

import net.minecraft.client.player.LocalPlayer;

/**
 * 本地玩家
 */
public abstract class AbstractLocalPlayerCondition extends AbstractEntityCondition<LocalPlayer> {

    @Override
    protected boolean canEvaluate(EntityHolder<?> entityContext) {
        return entityContext.getEntity() instanceof LocalPlayer;
    }
}
