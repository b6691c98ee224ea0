/*
 * Debug-only expression function that reads every argument as a float and passes the list on for a
 * player whose lookup is player variable data. It always returns null and acts only by side
 * effect.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.floats.FloatArrayList;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;

public class PlayerAnimationFunction extends ClientPlayerFunction {

    private static final int MAX_INDEX = 16;

    @Override
    protected Object evaluateTyped(EntityContext<EntityHolder<AbstractClientPlayer>> entityContext, Expression.Arguments arguments) {
        if (!entityContext.get().isDebugEnabled()) {
            return null;
        }

        // With the packet sender enabled, only the local player's values go out as a packet, and
        // calls for other players do nothing here.
        if (entityContext.get().getLookup() instanceof PlayerVariableData && PacketSender.isEnabled()) {
            if (entityContext.get().get() instanceof LocalPlayer) {
                FloatArrayPacket payload = new FloatArrayPacket(collectValues(entityContext, arguments));
                PacketSender.send(payload);
            }
        } else if (entityContext.get().getLookup() instanceof PlayerVariableData playerRenderState) {
            playerRenderState.receiveValues(collectValues(entityContext, arguments));
        }

        return null;
    }

    private static FloatArrayList collectValues(EntityContext<EntityHolder<AbstractClientPlayer>> entityContext, Expression.Arguments arguments) {
        FloatArrayList floatArrayList = new FloatArrayList(arguments.size());
        for (int i = 0; i < arguments.size(); i++) {
            floatArrayList.add(arguments.getFloat(entityContext, i));
        }
        return floatArrayList;
    }

    @Override
    public boolean acceptsArgument(int i) {
        return i <= MAX_INDEX;
    }
}
