/*
 * Restricts a condition to client-side player entities; subclasses get evaluated only when the
 * holder's entity is an AbstractClientPlayer.
 */
package com.obretra.bradetix;

import net.minecraft.client.player.AbstractClientPlayer;

public abstract class ClientPlayerFunction extends AbstractEntityCondition<AbstractClientPlayer> {
  @Override
  protected boolean canEvaluate(EntityHolder<?> context) {
    return context.getEntity() instanceof AbstractClientPlayer;
  }
}
