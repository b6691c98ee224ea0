/*
 * Yields true only for the local player while FirstPersonCompat is loaded and reports that it is
 * rendering the player; every other case gives false.
 */
package com.obretra.bradetix;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;

/**
 * Local player check.
 */
public class LocalPlayerCondition implements EntityCondition {
    public Boolean evaluateCondition(EntityContext<AbstractClientPlayer> ctx) {
        // isLoaded is tested first, so isRenderingPlayer is never called when the compat is
        // absent.
        return ctx.getEntity() instanceof LocalPlayer && FirstPersonCompat.isLoaded()
                ? FirstPersonCompat.isRenderingPlayer()
                : false;
    }

    @Override
    public Object eval(Object o) {
        return evaluateCondition((EntityContext) o);
    }
}
