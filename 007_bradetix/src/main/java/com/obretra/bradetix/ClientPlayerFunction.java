package com.obretra.bradetix;

import net.minecraft.client.player.AbstractClientPlayer;

public abstract class ClientPlayerFunction extends EntityFunction<AbstractClientPlayer> {
  @Override
  protected boolean canEvaluate(EntityContext<?> context) {
    // Only client-side players qualify. Any other entity, or null, fails the instanceof check.
    return context.getEntity() instanceof AbstractClientPlayer;
  }
}
