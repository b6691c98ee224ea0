package com.obretra.bradetix;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Client start on the mod bus: the key mappings (animation roulette Z, huge attack C, normal
 * attack X, the eight extra animation keys, unbound) and the model HUD overlay.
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
        ExtraAnimationKeys.registerKeys(event);
    }

    /**
     * The extra animation keys act on the game bus (ExtraAnimationKeys has no subscriber of its own);
     * the player's default animation rules are registered.
     */
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, InputEvent.Key.class, ExtraAnimationKeys::onKeyInput);
        PlayerAnimationRegistry.registerDefaultAnimations();
    }

    @SubscribeEvent
    public static void onRegisterGuiOverlays(RegisterGuiOverlaysEvent event) {
        event.registerAboveAll("model_hud", new ModelHudOverlay());
    }
}
