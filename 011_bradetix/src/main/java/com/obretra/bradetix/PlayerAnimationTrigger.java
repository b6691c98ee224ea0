/*
 * Script function taking exactly one int argument, which it sends to the server in an
 * AnimationPacket through ModelSyncTracker; it then returns true.
 */
package com.obretra.bradetix;

import net.minecraft.client.player.AbstractClientPlayer;

/**
 * 本地玩家的动画触发器
 */
public class PlayerAnimationTrigger extends ClientPlayerFilter {

    @Override
    protected Object evaluateTyped(EntityContext<EntityHolder<AbstractClientPlayer>> evalContext, Expression.Arguments arguments) {
        int trigger = arguments.getInt(evalContext, 0);
        ModelSyncTracker.send(new AnimationPacket(trigger));
        return true;
    }

    @Override
    public boolean acceptsArgument(int count) {
        return count == 1;
    }

}
