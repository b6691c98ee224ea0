/*
 * Condition source returning a player's optional boolean value from the context attachment, after
 * updateIfTicked.
 */
package com.bradetix;

import net.minecraft.world.entity.player.Player;

public class PlayerBooleanEvaluator implements ConditionSource {

    public Boolean evaluatePlayerFlag(ConditionContext<Player> ctx) {
        return ctx.getAttachment().updateIfTicked().getOptionalValue();
    }

    @Override
    public Object eval(Object ctx) {
        // Unchecked cast: an argument that is not a ConditionContext throws ClassCastException.
        return this.evaluatePlayerFlag((ConditionContext<Player>) ctx);
    }

}
