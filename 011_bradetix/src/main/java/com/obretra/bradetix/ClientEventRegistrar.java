package com.obretra.bradetix;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client start on the mod bus: the key mappings (animation roulette Z, huge attack C, normal
 * attack X) with the extra animation keys, and the model HUD overlay.
 */
@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ClientEventRegistrar {
    private ClientEventRegistrar() {
    }

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(AnimationRouletteHandler.animationRouletteKey);
        event.register(HugeAttackKeyHandler.hugeAttackKey);
        event.register(NormalAttackKeyHandler.normalAttackKey);
    }

    @SubscribeEvent
    public static void onRegisterGuiOverlays(RegisterGuiOverlaysEvent event) {
        event.registerAboveAll("model_hud", new ModelHudOverlay());
    }
}
