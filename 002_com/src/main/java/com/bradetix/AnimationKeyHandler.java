/*
 * Turns client key presses into animation commands for the local player. A mapping's position in
 * keyMappings picks the command at that index in the current animation, and that command either
 * sends a packet or opens a RouletteScreen.
 */
package com.bradetix;

import com.obretra.bradetix.ImmutableIndexedMap;

import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.InputEvent;

@EventBusSubscriber(Dist.CLIENT)
public class AnimationKeyHandler {
    /**
     * A mapping's list position is its command index, so reordering the entries rebinds the keys.
     */
    public static final List<KeyMapping> keyMappings = Lists.newArrayList();

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key key) {
        if (!BradeTix.isAvailable()) {
            return;
        }
        if (!KeyInputHelper.isGameFocused()) {
            return;
        }
        LocalPlayer player = Minecraft.getInstance().player;
        for (KeyMapping keyMapping : keyMappings) {
            // Action 1 is the GLFW press code. Only the first matching mapping is handled, because
            // the method returns after it even when no model data is found.
            if (key.getAction() == 1 && KeyInputHelper.matchesKey(key.getKeyEvent(), keyMapping) && player != null && !ClientInputHandler.hasMovementInput(player)) {
                PlayerModelData.fromPlayer(player).ifPresent(modelData -> {
                    ModelResourceBundle profile = modelData.getModelBundle();
                    // Duplicate mappings share the first index. For example, the third mapping
                    // gets index 2 and needs at least three commands.
                    int indexOf = keyMappings.indexOf(keyMapping);
                    PlayerAnimation animation = profile.getCache().getAnimation();
                    ImmutableIndexedMap commands = animation.getCommands();
                    if (commands.size() <= indexOf) {
                        return;
                    }
                    String str = (String) commands.getValue(indexOf);
                    // An unknown #name falls through to the last branch and is sent as a plain
                    // index.
                    if ("#return".equals(str)) {
                        AnimationConfig.send(ModelAnimationPacket.empty());
                    } else if (str.startsWith("#") && animation.getVariables().containsKey(str.substring(1))) {
                        RouletteScreen.markUsed(str.substring(1));
                        RouletteScreen screen = new RouletteScreen(animation.getTitle(), animation.getVariables(), profile, modelData);
                        Minecraft.getInstance().setScreen(screen);
                    } else {
                        AnimationConfig.send(new ModelAnimationPacket(indexOf, ""));
                    }
                });
                return;
            }
        }
    }
}
