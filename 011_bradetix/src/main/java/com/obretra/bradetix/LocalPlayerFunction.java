package com.obretra.bradetix;

import net.minecraft.client.player.LocalPlayer;

public class LocalPlayerFunction extends AbstractEntityFilter<LocalPlayer> {
    public LocalPlayerFunction(ContextEvaluator<?, EntityContext<LocalPlayer>> fn) {
        super(fn);
    }

    @Override
    protected boolean isApplicable(EntityContext<?> ee) {
        return ee.getOwnerEntity() instanceof LocalPlayer;
    }
}
