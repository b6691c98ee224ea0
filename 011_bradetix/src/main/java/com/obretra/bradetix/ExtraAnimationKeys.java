/*
 * Registers eight client key mappings and, on key input, sends the position of the first triggered
 * mapping to the server as an AnimationSelectPacket. registerKeys fills keyMap in order, so a
 * mapping's list position is the index that gets sent. For that reason onKeyInput relies on
 * registration having happened first.
 */
package com.obretra.bradetix;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ExtraAnimationKeys {
    public static final List<KeyMapping> keyMap = Lists.newArrayList();

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent registerKeyMappingsEvent) {
        // The bounds 0 to 7 inclusive give indices 0 through 7. Each mapping has key code -1 and
        // no modifier.
        for (int i = 0; i <= 7; i++) {
            String str = String.format("key.yes_steve_model.extra_animation.%d.desc", i);
            KeyMapping keyMapping = new KeyMapping(str, KeyConflictContext.IN_GAME, KeyModifier.NONE,
                    InputConstants.Type.KEYSYM, -1, "key.category.yes_steve_model");
            registerKeyMappingsEvent.register(keyMapping);
            keyMap.add(keyMapping);
        }
    }

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key key) {
        for (KeyMapping keyMapping : keyMap) {
            // Nothing is sent while KeyInputHandler reports an animation key pressed, or while
            // f_91074_ is null.
            if (keyMapping.m_90857_() && !KeyInputHandler.isAnimationKeyPressed()
                    && Minecraft.m_91087_().f_91074_ != null) {
                Minecraft.m_91087_().f_91074_.getCapability(AnimationCapability.CAPABILITY).ifPresent(controller -> {
                    ClientModelManager.getModel(controller.getModelId()).ifPresent(modelAttachment -> {
                        int index = ExtraAnimationKeys.keyMap.indexOf(keyMapping);
                        // Only indices the current model has properties for are sent. With 3
                        // properties, keys 0 to 2 send and key 5 does nothing; the server repeats
                        // this check.
                        if (modelAttachment.getProperties().size() > index) {
                            ModelSyncTracker.send(new AnimationSelectPacket(index));
                        }
                    });
                });
                // Returns after the first triggered mapping, so at most one packet goes out per
                // key event.
                return;
            }
        }
    }
}
