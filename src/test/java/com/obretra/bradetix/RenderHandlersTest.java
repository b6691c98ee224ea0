/*
 * Posts a player skin event for a default skin texture and checks that, with the mod unavailable,
 * the event stays uncancelled and no texture is set.
 */
package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import launcher.GameFixture;
import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.Test;

class RenderHandlersTest {
    @Test
    void skinEventForDefaultSkinStopsAtTheGate() {
        GameFixture.game();
        PlayerAnimateEvent event = new PlayerAnimateEvent(Minecraft.getInstance().player, null, "misc/2_steve");
        // post returns the event, so its cancel flag is read right after dispatch.
        assertFalse(NeoForge.EVENT_BUS.post(event).isCanceled());
        assertNull(event.getTexture());
    }
}
