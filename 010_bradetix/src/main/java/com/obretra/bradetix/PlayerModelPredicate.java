/*
 * Decides whether a player's model is shown: false if the player state is hidden, the config is
 * disabled, or the resolved mode differs from a fixed class_5498 constant's ordinal; otherwise the
 * config's visibility flag decides.
 */
package com.obretra.bradetix;

import net.minecraft.class_1657;
import net.minecraft.class_5498;

public class PlayerModelPredicate implements Evaluator {
    public Boolean isPlayerEligible(PlayerContext<class_1657> playerContext) {

        if (playerContext.getState().isHidden() || !PlayerConfig.isEnabled() || ModelModeResolver.getMode(playerContext) != class_5498.field_26664.ordinal()) {
            return false;
        } else {
            return PlayerConfig.isModelVisible();
        }
    }

    /**
     * Unchecked cast, so a non-PlayerContext argument throws ClassCastException.
     */
    @Override
    public Object eval(Object entity) {
        return this.isPlayerEligible((PlayerContext<class_1657>) entity);
    }
}
