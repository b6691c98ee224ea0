package com.obretra.bradetix;

import it.unimi.dsi.fastutil.floats.FloatArrayList;

import net.minecraft.class_742;
import net.minecraft.class_746;

/**
 * q.sync(values...): while the context is active, the player's model takes up to 16 values as its synced pose. With a
 * modded server the local player sends them (packet 18, which the server hands on to the players that see it as 19);
 * without one they go straight onto the model. Always null.
 */
public class SyncFunction extends AbstractCalculator<class_742> {
    @Override
    protected boolean matchesEntity(ModelContext<?> context) {
        return context.getEntity() instanceof class_742;
    }

    @Override
    protected Object compute(EntityContext<ModelContext<class_742>> context, Arguments arguments) {
        if (!context.getEntity().isActive() || !(context.getEntity().getAnimator() instanceof PlayerModelCache cache)) {
            return null;
        }
        FloatArrayList values = new FloatArrayList(arguments.size());
        for (int i = 0; i < arguments.size(); i++) {
            values.add(arguments.getFloat(context, i));
        }
        if (!ModNetworking.isClientModded()) {
            cache.applyPose(values);
        } else if (context.getEntity().getEntity() instanceof class_746) {
            ModNetworking.sendToServer(new FloatListPacket(values));
        }
        return null;
    }

    @Override
    public boolean acceptsArgument(int count) {
        return count <= 16;
    }
}
