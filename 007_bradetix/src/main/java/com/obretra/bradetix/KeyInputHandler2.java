/*
 * Client-side key listener that turns a key press into a model selection action. It does nothing
 * unless BradeTix is available and the game has focus. Otherwise it acts on the first registered
 * mapping that was just pressed while the player is not moving. That mapping's position in
 * keyMappings picks the entry at the same index in the model's indexed map. The entry's key then
 * decides whether to send a return packet, open the selection screen, or send a SelectPacket with
 * the index.
 */
package com.obretra.bradetix;

import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.InputEvent;

import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(Dist.CLIENT)
public class KeyInputHandler2 {

    /**
     * This list is public and mutable, and its order matters: a mapping's list position is the
     * index used into the model's indexed map.
     */
    public final static List<KeyMapping> keyMappings = Lists.newArrayList();

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        if (!BradeTix.isAvailable()) {
            return;
        }
        if (!KeyBindingHelper.isGameFocused()) {
            return;
        }
        final var player = Minecraft.getInstance().player;
        for (var mapping : keyMappings) {
            if (event.getAction() == GLFW.GLFW_PRESS && KeyBindingHelper.isKeyActive(event, mapping)
                    && player != null && !KeyToggleHandler.isMoving(player)) {
                PlayerVariableData.find(player).ifPresent(data -> {
                    final var modelData = data.getModelData();
                    // indexOf returns the first occurrence, so a mapping added twice always
                    // resolves to its earlier slot.
                    final var index = keyMappings.indexOf(mapping);
                    final var modelInfo = modelData.getModelHolder().getModelInfo();
                    final var indexedMap = modelInfo.getIndexedMap();
                    // Indexes past the end of the map do nothing; for example, index 3 with three
                    // entries is skipped.
                    if (indexedMap.size() > index) {
                        final var s = (String) indexedMap.getKey(index);
                        if ("#return".equals(s)) {
                            PacketSender.send(SelectPacket.returnToDefault());
                        } else if (s.startsWith("#") && modelInfo.getOptions().containsKey(s.substring(1))) {
                            ModelSelectScreen.select(s.substring(1));
                            var screen = new ModelSelectScreen(modelInfo.getModelFiles(), modelInfo.getOptions(), modelData, data);
                            Minecraft.getInstance().setScreen(screen);
                        } else {
                            PacketSender.send(new SelectPacket(index, ""));
                        }
                    }
                });
                // Returns after the first matching mapping even when no player data is found, so
                // at most one mapping acts per event.
                return;
            }
        }
    }
}
