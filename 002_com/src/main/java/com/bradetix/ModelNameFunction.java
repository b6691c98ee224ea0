/*
 * Condition source whose value is the texture key of the context's animator when that animator is
 * an AbstractParrotRenderer, and null otherwise.
 */
package com.bradetix;

import net.minecraft.world.entity.player.Player;

public class ModelNameFunction implements ConditionSource {
    public String getModelName(final ConditionContext<Player> ctx) {
        if(ctx.getAnimator() instanceof final AbstractParrotRenderer parrot) {
            return parrot.getTextureKey();
        }
        return null;
    }

    @Override
    public Object eval(final Object object) {
        return getModelName((ConditionContext<Player>) object);
    }
}
