/*
 * Sets the mod up when it loads: four client configs, the runtime from ModRuntime, sounds, and
 * data attachments, two for every side and two only on the client. On the client it also adds
 * listeners for the key mappings, a HUD layer and a setup step that looks for the mods it works
 * with. The attachment register joins the mod bus only after every entry, client-only ones
 * included, is in it. Once setup is done, availability is read from ModRuntime; when it is off,
 * the status text is logged, and getLoadError wraps that same text as a loading error.
 */
package com.bradetix;

import com.obretra.bradetix.ModRuntime;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoadingIssue;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyModifier;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import com.mojang.blaze3d.platform.InputConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's entry: its configs, sounds and data attachments, its key mappings and HUD layer, the
 * detection of the mods it works with, and whether its native library is there (the mod is
 * unavailable without it).
 */
@Mod(BradeTix.MOD_ID)
public class BradeTix {
    public static final String MOD_ID = "yes_steve_model";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public BradeTix(IEventBus modEventBus, ModContainer modContainer, Dist dist) {
        modContainer.registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);
        // Only the first config takes the default file name; the others name their own, so this
        // one becomes "yes_steve_model-model-client.toml".
        modContainer.registerConfig(ModConfig.Type.CLIENT, ModelConfig.SPEC, MOD_ID + "-model-client.toml");
        modContainer.registerConfig(ModConfig.Type.CLIENT, RouletteOptions.SPEC, MOD_ID + "-roulette-client.toml");
        modContainer.registerConfig(ModConfig.Type.CLIENT, LoadingStateConfig.SPEC, MOD_ID + "-loading-client.toml");
        // Runs before the availability check at the end of the constructor, which asks ModRuntime
        // for its state.
        ModRuntime.init();
        ModSounds.SOUNDS.register(modEventBus);
        DeferredRegister<AttachmentType<?>> attachments = DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, MOD_ID);
        attachments.register("model_id", () -> PlayerCapabilities.ATTACHMENT_TYPE);
        attachments.register("own_models", () -> PlayerUnlockData.ATTACHMENT_TYPE);
        if (dist.isClient()) {
            // These two types are registered only on the client dist, so a dedicated server never
            // knows of them.
            attachments.register("animatable", () -> PlayerModelData.PLAYER_DATA_TYPE);
            attachments.register("client_lazy", () -> EntityAttachment.ATTACHMENT_TYPE);
            modEventBus.addListener(BradeTix::onRegisterKeyMappings);
            modEventBus.addListener(BradeTix::onRegisterGuiLayers);
            modEventBus.addListener(BradeTix::onClientSetup);
        }
        // Comes after the client-only entries so that those are part of the register when it is
        // attached to the bus.
        attachments.register(modEventBus);
        // Only logs: the constructor still finishes, and getLoadError turns the same status text
        // into the issue shown.
        if (!isAvailable()) {
            LOGGER.error(ModRuntime.statusText());
        }
    }

    private static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(KeyInputHandler.ANIMATION_ROULETTE_KEY);
        event.register(KeyInputHandler.LOCK_ROULETTE_KEY);
        event.register(ExtraRenderKeyHandler.OPEN_EXTRA_RENDER_KEY);
        // Eight unbound extra-animation keys; a mapping's position in the list is the command it runs.
        for (int i = 0; i < 8; i++) {
            // The index goes into the translation key, so with i = 3 the key is
            // "key.yes_steve_model.extra_animation.3.desc".
            KeyMapping mapping = new KeyMapping("key.yes_steve_model.extra_animation." + i + ".desc", KeyConflictContext.IN_GAME,
                    KeyModifier.NONE, InputConstants.Type.KEYSYM, InputConstants.UNKNOWN.getValue(), KeyCategories.mainCategory);
            event.register(mapping);
            AnimationKeyHandler.keyMappings.add(mapping);
        }
    }

    private static void onRegisterGuiLayers(RegisterGuiLayersEvent event) {
        // Registered above every other GUI layer, so the overlay is drawn on top of the rest of
        // the HUD.
        event.registerAboveAll(Identifier.fromNamespaceAndPath(MOD_ID, "player_model"), new PlayerModelOverlay());
    }

    private static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers the detection to the main thread, after the parallel setup work.
        event.enqueueWork(() -> {
            BetterCombatCompat.init();
            ImmersiveAircraftCompat.detectImmersiveAircraft();
            ImmersiveMelodiesCompat.detectMod();
            IrisCompat.init();
            PlaneCompat.checkPlanesLoaded();
            SophisticatedBackpacksCompat.init();
            CosmeticArmorCompat.detectCosmeticArmor();
            ElytraSlotCompat.checkLoaded();
            IronsSpellbooksCompat.detectIronsSpellbooks();
            PlayerAnimatorSupport.detectPlayerAnimator();
            RealCameraCompat.detectRealCamera();
            CarryOnCompat.detectMod();
            ParCoolCompat.detectParCool();
        });
    }

    public static boolean isAvailable() {
        return ModRuntime.isAvailable();
    }

    /** The loading issue shown while the mod is unavailable, with the reason. */
    public static ModLoadingIssue getLoadError() {
        return ModLoadingIssue.error(ModRuntime.statusText());
    }
}
