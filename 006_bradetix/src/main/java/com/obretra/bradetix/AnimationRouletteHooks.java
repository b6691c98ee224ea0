package com.obretra.bradetix;

import net.minecraft.client.Minecraft;

/**
 * What the roulette does on the client once a slice is picked (the server plays it).
 */
public final class AnimationRouletteHooks {
    private AnimationRouletteHooks() {
    }

    /**
     * The local player's model now plays an extra animation: moving ends it (KeyInputHandler).
     */
    public static void onSelect() {
        if (Minecraft.m_91087_().f_91074_ != null) {
            Minecraft.m_91087_().f_91074_.getCapability(ModelCapabilityProvider2.CAPABILITY).ifPresent(ModelCapability::markSyncNeeded);
        }
    }
}
