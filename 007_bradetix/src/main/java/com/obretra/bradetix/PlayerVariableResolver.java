package com.obretra.bradetix;

import net.minecraft.world.entity.player.Player;

public class PlayerVariableResolver implements CompiledExpression {
    public String resolve(EntityHolder<Player> holder) {
        // Yields a name only when the holder's model state is a PlayerRenderState, otherwise null.
        if (holder.getLookup() instanceof PlayerRenderState state) {
            return state.getCustomName();
        }
        return null;
    }

    @Override
    public Object eval(Object context) {
        // The context must be an EntityHolder or this throws ClassCastException.
        return resolve((EntityHolder<Player>) context);
    }
}
