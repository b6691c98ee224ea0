package com.obretra.bradetix;

import net.minecraft.client.player.AbstractClientPlayer;

public class ClientPlayerFilter2 extends AbstractEntityFilter<AbstractClientPlayer> {

    public ClientPlayerFilter2(EntityCondition<?, EntityContext<AbstractClientPlayer>> outcome) {
        super(outcome);
    }

    /**
     * Any other entity type is rejected, and so is a null entity, since instanceof is false for
     * null.
     */
    @Override
    protected boolean accepts(EntityContext<?> entityContext) {
        return entityContext.getEntity() instanceof AbstractClientPlayer;
    }

}
