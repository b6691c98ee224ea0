/*
 * Fills the client model store by reflection, opens the select screen, and checks that clicking a
 * texture button changes the server player's texture. The channel is registered and the version
 * message is sent first, so the button's packet can flow. The finally block empties both stores
 * and closes the screen, so later tests start from an empty store.
 */
package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import launcher.GameFixture;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

/** Behind the gate: the select screen opened directly on a model list put in the client store. */
class ModelSelectListsTest {
    @Test
    void selectScreenListsTheStoresPacksAndATextureClickSendsThePacket() throws Exception {
        PacketChannelTest.registerChannel();
        ServerPlayer player = GameFixture.game().serverPlayer();
        // The version message completes the handshake, so the packet sent by the texture button
        // can reach the server.
        PacketSender.send(new VersionMessage(), player);
        // The server-side entry lists red and blue, so blue is an allowed texture.
        ModelSyncManager2.getModels().put("steve", new ModelInfo3(new ModelInfo3.Header(0, new ModelInfo3.Info("red")),
                new ModelInfo3.TextDisplay(List.of("red", "blue"))));
        // updateModelInfos is private and static, so it is reached by reflection with a null
        // receiver.
        Method update = ModelSyncManager.class.getDeclaredMethod("updateModelInfos", ModelInfo4[].class);
        update.setAccessible(true);
        // The array is cast to Object so that invoke takes it as the one argument instead of
        // spreading it as varargs.
        update.invoke(null, (Object) new ModelInfo4[]{new ModelInfo4("steve", "", "1", null, null), new ModelInfo4("alex", "", "1", null, null)});
        Field models = ModelSyncManager.class.getDeclaredField("models");
        models.setAccessible(true);
        // Only steve gets model data, with red and blue as its textures; alex stays in the list
        // without data.
        models.set(null, Map.of("steve", new ModelData(null, Map.of(), List.of(), List.of("red", "blue"), Map.of(), Map.of())));
        try {
            Minecraft.getInstance().setScreen(new ModelSelectScreen());
            // After clicking steve, the screen command's output must still list alex.
            String out = GameFixture.run("click steve", "screen");
            assertTrue(out.contains("alex"), out);
            // The button is found among the screen's renderables by its texture name.
            PlayerTextureButton blue = (PlayerTextureButton) Minecraft.getInstance().screen.renderables.stream()
                    .filter(r -> r instanceof PlayerTextureButton b && b.skinInfo.getTextureName().equals("blue")).findFirst().orElseThrow();
            blue.onPress();
            assertEquals("blue", PlayerModelResolver.resolve(player).orElseThrow().getTextureName());
        } finally {
            // An empty array and an empty map restore both stores even when an assertion failed.
            update.invoke(null, (Object) new ModelInfo4[0]);
            models.set(null, Map.of());
            Minecraft.getInstance().setScreen(null);
        }
    }
}
