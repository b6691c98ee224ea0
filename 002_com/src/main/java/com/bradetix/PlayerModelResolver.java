/*
 * Picks a parkour animation for a player's model from the ParCool state, when the model defines an
 * animation of that name.
 */
package com.bradetix;

import com.obretra.bradetix.LoopControl;

import net.minecraft.world.entity.player.Player;

public class PlayerModelResolver implements AnimationHandler<AbstractParrotRenderer> {

    @Override
    public LoopControl resolve(EntityRenderContext<AbstractParrotRenderer> context, EntityHolder<?> animation) {
        var parrotEntity = context.getEntity();
        Player player = parrotEntity.getEntity();

        // Returns null, not STOP, when there is no player or the context entity is an
        // OverrideModel.
        if (player == null || context.getEntity() instanceof OverrideModel) return null;

        var kumi = ParCoolCompat.getParkourState(player);
        if (kumi != null && context.getEntity().findAnimation(kumi) != null) {
            return AnimationHandler.forState(context, kumi);
        }

        // Reached when there is no parkour state or the model has no animation of that name.
        return LoopControl.STOP;
    }
}
