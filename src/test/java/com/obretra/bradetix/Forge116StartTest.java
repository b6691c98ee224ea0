package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import launcher.GameFixture;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.server.ServerLifecycleHooks;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The Forge 1.16 run: the start, its keys and the /ysm commands. */
class Forge116StartTest {
    @BeforeAll
    static void start() {
        GameFixture.game("forge-1.16");
    }

    static ServerPlayerEntity serverPlayer() {
        return ServerLifecycleHooks.getCurrentServer().func_184103_al().func_181057_v().get(0);
    }

    static ModelCapability serverModel() {
        return serverPlayer().getCapability(PlayerCapabilities.modelCapability).orElse(null);
    }

    @Test
    void startRegistersTheKeysAndRendererUnavailable() {
        assertTrue(GameFixture.startOutput().contains("Loaded mods: yes_steve_model"));
        assertFalse(BradeTix.isAvailable());
        List<String> keys = List.of(Minecraft.getInstance().options.keyMappings).stream().map(KeyMapping::getName).toList();
        assertTrue(keys.containsAll(List.of("key.yes_steve_model.player_model.desc", "key.yes_steve_model.animation_roulette.desc")), keys.toString());
        assertTrue(ClientSetupHandler.getRenderer() != null);
        assertTrue(Minecraft.getInstance().field_71439_g.getCapability(PlayerCapabilities.modelCapability).isPresent());
    }

    static ModelCapability clientModel() {
        return Minecraft.getInstance().field_71439_g.getCapability(PlayerCapabilities.modelCapability).orElse(null);
    }

    @Test
    void modelKeyNeedsAltAndOpensTheScreenTheConfigChooses() {
        GameFixture.run("key y");
        assertNull(Minecraft.getInstance().screen);
        String out = GameFixture.run("key alt+y", "screen");
        assertTrue(out.contains("[screen Forge116ModelSelectScreen: Model Select GUI]"), out);
        assertFalse(out.contains("The native library"), out);
        GameFixture.run("key escape", "config useModelSelectScreen false", "key alt+y");
        assertTrue(Minecraft.getInstance().screen instanceof Forge116ModelSettingsScreen);
        GameFixture.run("key escape", "config useModelSelectScreen true");
        assertNull(Minecraft.getInstance().screen);
    }

    @Test
    void aRouletteSlicePlaysTheExtraAnimationOnBothSidesUntilThePlayerMoves() throws InterruptedException {
        String out = GameFixture.run("key z", "screen");
        assertTrue(out.contains("[screen Forge116AnimationRouletteScreen: Animation Roulette GUI]"), out);
        out = GameFixture.run("click 3", "tick");
        assertNull(Minecraft.getInstance().screen);
        assertTrue(out.contains("[chat] message.yes_steve_model.model.animation_roulette.play"), out);
        assertEquals("extra3", serverModel().getModel());
        Forge116JobsTest.await(() -> "extra3".equals(clientModel().getModel()));
        GameFixture.run("key j");
        assertEquals("extra3", serverModel().getModel());
        GameFixture.run("key w", "tick");
        assertFalse(serverModel().isIndexSet());
        Forge116JobsTest.await(() -> !clientModel().isIndexSet());
    }

    @Test
    void playAndStopAnAnimationOnTheTargets() throws InterruptedException {
        GameFixture.run("/ysm play @s wave", "tick");
        assertTrue(serverModel().isPlaying());
        assertEquals("wave", serverModel().getAnimation());
        Forge116JobsTest.await(() -> clientModel().isPlaying() && "wave".equals(clientModel().getAnimation()));
        GameFixture.run("/ysm play Dev stop", "tick");
        assertFalse(serverModel().isPlaying());
        Forge116JobsTest.await(() -> !clientModel().isPlaying());
        assertTrue(GameFixture.run("/ysm play Nobody wave").contains("[chat] No player was found"));
        // Below permission level 2 the tree is hidden.
        CommandSource guest = new CommandSource(ServerLifecycleHooks.getCurrentServer(), serverPlayer(), 0);
        assertEquals(0, ServerLifecycleHooks.getCurrentServer().func_195571_aL().func_197059_a(guest, "/ysm play @s wave"));
    }

    @Test
    void modelTextureAndFileSubcommands() throws Exception {
        GameFixture.run("/ysm model @s alex blue.png", "tick");
        assertEquals(new ResourceLocation("yes_steve_model", "alex"), serverModel().getLocation());
        assertEquals(new ResourceLocation("yes_steve_model", "alex/blue.png"), serverModel().getModelData());
        Forge116JobsTest.await(() -> serverModel().getModelData().equals(clientModel().getModelData()));
        // the model screen shows the worn model
        assertTrue(GameFixture.run("key alt+y", "screen", "key escape").contains("alex (blue.png)"));

        GameFixture.run("/ysm texture @s add secret");
        ResourceLocation secret = new ResourceLocation("yes_steve_model", "secret");
        assertTrue(serverPlayer().getCapability(ModelCapabilityProvider.CAPABILITY).orElse(null).containsLocation(secret));
        // LocalTextureSetPacket gives the client the same set.
        assertTrue(Minecraft.getInstance().field_71439_g.getCapability(ModelCapabilityProvider.CAPABILITY).orElse(null).containsLocation(secret));
        GameFixture.run("/ysm texture @s remove secret");
        assertFalse(serverPlayer().getCapability(ModelCapabilityProvider.CAPABILITY).orElse(null).containsLocation(secret));

        Files.write(Files.createDirectories(ModState.modelDir).resolve("A1B2.ysm"), new byte[4]);
        assertTrue(GameFixture.run("/ysm file").contains("[chat] 1 model files: A1B2.ysm"));
    }
}
