/*
 * Tracks client input and reacts to it. The NeoForge handlers record pressed or released state for
 * keyboard keys 32 to 348 and mouse buttons 0 to 7 in static arrays that other code can poll. They
 * do this only while BradeTix reports available and the game has focus. The Forge handlers instead
 * check option key bindings on each key event and send a packet to the server when the player's
 * capability has pending state. Its two EventBusSubscriber annotations register the class on both
 * event buses.
 */
package com.obretra.bradetix;

import static org.lwjgl.glfw.GLFW.GLFW_PRESS;
import static org.lwjgl.glfw.GLFW.GLFW_RELEASE;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.InputEvent;

import net.minecraft.client.GameSettings;
import net.minecraft.client.entity.player.ClientPlayerEntity;

@EventBusSubscriber(value = Dist.CLIENT, modid = "yes_steve_model")
@net.minecraftforge.fml.common.Mod.EventBusSubscriber(value = net.minecraftforge.api.distmarker.Dist.CLIENT, modid = "yes_steve_model")
public class KeyInputHandler {
    /**
     * Sized 349 so that key code 348 is a direct index; codes below 32 are never written.
     */
    public static volatile boolean[] keyStates = new boolean[349];
    /**
     * One entry per mouse button, 0 to 7.
     */
    public static volatile boolean[] mouseStates = new boolean[8];

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        if (!BradeTix.isAvailable()) {
            return;
        }
        // Events that arrive while the game is unfocused are dropped, so a key released then stays
        // true until a later release is recorded.
        if (!KeyBindingHelper.isGameFocused()) {
            return;
        }
        if (32 <= event.getKey() && event.getKey() <= 348) {
            if (event.getAction() == GLFW_PRESS) {
                keyStates[event.getKey()] = true;
                return;
            }
            if (event.getAction() == GLFW_RELEASE) {
                keyStates[event.getKey()] = false;
            }
        }
    }

    @SubscribeEvent
    public static void onMouseButton(InputEvent.MouseButton.Post event) {
        if (!BradeTix.isAvailable()) {
            return;
        }
        if (!KeyBindingHelper.isGameFocused()) {
            return;
        }
        if (0 <= event.getButton() && event.getButton() <= 7) {
            if (event.getAction() == GLFW_PRESS) {
                mouseStates[event.getButton()] = true;
            } else if (event.getAction() == GLFW_RELEASE) {
                mouseStates[event.getButton()] = false;
            }
        }
    }

    /**
     * The Forge 1.19 form (006).
     */
    @net.minecraftforge.eventbus.api.SubscribeEvent
    public static void onKeyInput(net.minecraftforge.client.event.InputEvent.Key key) {
        LocalPlayer localPlayer = Minecraft.m_91087_().f_91074_;
        // The player is checked for null before its capability is read.
        if (isMovementKeyPressed() && localPlayer != null) {
            localPlayer.getCapability(ModelCapabilityProvider2.CAPABILITY).ifPresent(modelCapability -> {
                // setSynced runs after the send, so each pending change sends one packet rather
                // than one per later key event.
                if (modelCapability.needsSync()) {
                    ClientSetupTasks.CHANNEL.sendToServer(ExtraPacket.noExtra());
                    modelCapability.setSynced();
                }
            });
        }
    }

    @net.minecraftforge.eventbus.api.SubscribeEvent
    public static void onKeyInput(net.minecraftforge.client.event.InputEvent.KeyInputEvent keyInputEvent) {
        ClientPlayerEntity playerEntity = Minecraft.func_71410_x().field_71439_g;
        if (isMovementKeyDown() && playerEntity != null) {
            playerEntity.getCapability(PlayerCapabilities.modelCapability).ifPresent((capability) -> {
                // Nothing is cleared after sending, so a packet goes out on every qualifying key
                // event while isIndexSet stays true.
                if (capability.isIndexSet()) {
                    NetworkHandler.CHANNEL.sendToServer(IndexSelectPacket.createDefault());
                }
            });
        }
    }

    private static boolean isMovementKeyPressed() {
        Options options = Minecraft.m_91087_().f_91066_;
        // True if any of the four bindings reports down.
        return options.f_92085_.m_90857_() || options.f_92087_.m_90857_() || options.f_92086_.m_90857_() || options.f_92088_.m_90857_();
    }

    private static boolean isMovementKeyDown() {
        GameSettings gameSettings = Minecraft.func_71410_x().field_71474_y;
        return gameSettings.field_74351_w.func_151470_d() || gameSettings.field_74368_y.func_151470_d() || gameSettings.field_74370_x.func_151470_d() || gameSettings.field_74366_z.func_151470_d();
    }

    // From the Forge 1.20 form (part 011): a movement, jump or sneak key while the model has a selection (its
    // onKeyInput, renamed: the Forge 1.19 handler above has that name and event).
    @net.minecraftforge.eventbus.api.SubscribeEvent
    public static void onAnimationKeyInput(net.minecraftforge.client.event.InputEvent.Key keyInputEvent) {
        net.minecraft.client.player.LocalPlayer localPlayerVar = Minecraft.m_91087_().f_91074_;
        if (isAnimationKeyPressed() && localPlayerVar != null) {
            localPlayerVar.getCapability(AnimationCapability.CAPABILITY).ifPresent(modelCache -> {
                if (modelCache.isDirty() && AnimationRouletteHandler.enabled) {
                    // With a server connection the packet is sent and the dirty flag is left as it
                    // is. Without one, the flag is cleared locally instead.
                    if (ModelSyncTracker.isServerConnected()) {
                        ModelSyncTracker.send(AnimationSelectPacket.empty());
                    } else {
                        modelCache.clearDirty();
                    }
                }
            });
        }
    }

    // From the Forge 1.20 form (part 011): whether a movement, jump or sneak key is held.
    public static boolean isAnimationKeyPressed() {
        net.minecraft.client.Options options = net.minecraft.client.Minecraft.m_91087_().f_91066_;
        // Checks the same four bindings as isMovementKeyPressed, plus two more.
        return options.f_92085_.m_90857_()
                || options.f_92087_.m_90857_()
                || options.f_92086_.m_90857_()
                || options.f_92088_.m_90857_()
                || options.f_92089_.m_90857_()
                || options.f_92090_.m_90857_();
    }
}
