/*
 * Static mixin accessor for the Create mod's PlayerSkyhookRenderer that exposes its static set of
 * hanging players' UUIDs; remap is off because the target lies outside Minecraft.
 */
package com.obretra.bradetix.mixin.client.create;

import com.simibubi.create.foundation.render.PlayerSkyhookRenderer;

import java.util.Set;
import java.util.UUID;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(PlayerSkyhookRenderer.class)
public interface PlayerSkyhookRendererAccessor {

    @Accessor(value = "hangingPlayers", remap = false)
    static Set<UUID> getHangingPlayers() {
        // Mixin replaces this body at load; reaching it means the accessor was never applied.
        throw new AssertionError();
    }
}
