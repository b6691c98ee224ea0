/*
 * Base condition that evaluates only when the wrapped entity is the client's LocalPlayer.
 */
package com.obretra.bradetix;

import net.minecraft.client.player.LocalPlayer;

public abstract class LocalPlayerFilter extends AbstractEntityCondition<LocalPlayer> {
    @Override
    protected boolean canEvaluate(EntityHolder<?> wrapper) {
        return wrapper.getEntity() instanceof LocalPlayer;
    }
}
