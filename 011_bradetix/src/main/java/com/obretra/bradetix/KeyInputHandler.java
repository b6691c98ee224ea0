/*
 * A client-side Forge event subscriber that reacts to key input events. When isAnimationKeyPressed
 * is true and a local player exists, it reads the player's AnimationCapability as a
 * FirstPersonModelCache. If that cache is dirty and AnimationRouletteHandler.enabled is set, it
 * sends an empty AnimationSelectPacket when ClientConfig reports sync enabled. Otherwise it clears
 * the dirty flag locally.
 */
package com.obretra.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class KeyInputHandler {

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key keyInputEvent) {
        // The player may be null, for example before a world is joined, so it is checked after the
        // key test.
        LocalPlayer localPlayerVar = Minecraft.m_91087_().f_91074_;
        if (isAnimationKeyPressed() && localPlayerVar != null) {
            localPlayerVar.getCapability(AnimationCapability.CAPABILITY).ifPresent(capability -> {
                FirstPersonModelCache modelCache = (FirstPersonModelCache) capability;
                // With sync enabled the dirty flag is left set here; only the unsynced branch
                // clears it directly.
                if (modelCache.isDirty() && AnimationRouletteHandler.enabled) {
                    if (ClientConfig.isSyncEnabled()) {
                        ClientConfig.sendSelection(AnimationSelectPacket.empty());
                    } else {
                        modelCache.clearDirty();
                    }
                }
            });
        }
    }

    /**
     * True when any of the six option fields returns true from m_90857_; the checks short-circuit
     * in the order written.
     */
    public static boolean isAnimationKeyPressed() {
        Options options = Minecraft.m_91087_().f_91066_;
        return options.f_92085_.m_90857_()
                || options.f_92087_.m_90857_()
                || options.f_92086_.m_90857_()
                || options.f_92088_.m_90857_()
                || options.f_92089_.m_90857_()
                || options.f_92090_.m_90857_();
    }
}
