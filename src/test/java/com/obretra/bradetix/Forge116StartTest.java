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

    @Test
    void modelKeyNeedsAltAndStopsAtTheGate() {
        assertFalse(GameFixture.run("key y").contains("The native library"));
        String out = GameFixture.run("key alt+y");
        assertTrue(out.contains("Pressed key.yes_steve_model.player_model.desc"), out);
        assertTrue(out.contains("[chat] The native library"), out);
        assertNull(Minecraft.getInstance().screen);
    }

    @Test
    void rouletteKeyAnswersAsUnavailable() {
        String out = GameFixture.run("key z");
        assertTrue(out.contains("Pressed key.yes_steve_model.animation_roulette.desc"), out);
        assertTrue(out.contains("[chat] The native library"), out);
        assertNull(Minecraft.getInstance().screen);
    }

    @Test
    void movingEndsTheExtraAnimation() {
        serverModel().setModel("extra4");
        Minecraft.getInstance().field_71439_g.getCapability(PlayerCapabilities.modelCapability).ifPresent(c -> c.setModel("extra4"));
        GameFixture.run("key j");
        assertEquals("extra4", serverModel().getModel());
        GameFixture.run("key w");
        assertFalse(serverModel().isIndexSet());
    }

    @Test
    void playAndStopAnAnimationOnTheTargets() {
        GameFixture.run("/ysm play @s wave");
        assertTrue(serverModel().isPlaying());
        assertEquals("wave", serverModel().getAnimation());
        GameFixture.run("/ysm play Dev stop");
        assertFalse(serverModel().isPlaying());
        assertTrue(GameFixture.run("/ysm play Nobody wave").contains("[chat] No player was found"));
        // Below permission level 2 the tree is hidden.
        CommandSource guest = new CommandSource(ServerLifecycleHooks.getCurrentServer(), serverPlayer(), 0);
        assertEquals(0, ServerLifecycleHooks.getCurrentServer().func_195571_aL().func_197059_a(guest, "/ysm play @s wave"));
    }

    @Test
    void modelTextureAndFileSubcommands() throws Exception {
        GameFixture.run("/ysm model @s default blue.png");
        assertEquals(new ResourceLocation("yes_steve_model", "default"), serverModel().getLocation());
        assertEquals(new ResourceLocation("yes_steve_model", "default/blue.png"), serverModel().getModelData());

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
