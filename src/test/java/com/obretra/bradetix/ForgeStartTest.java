/*
 * Checks the forge-1.20 game after start: the mod list, the unavailable flag, the registered keys,
 * the HUD overlay and the channel. It then checks the roulette and attack keys, the /ysm manage
 * listing, the /ysmclient model command and the open config answers. Commands and key presses go
 * through GameFixture.run. Their effects are read from the local player's animation capability,
 * cast by controller(), or from the lists ClientSoundHandler receives. The tests share one game,
 * so the roulette cycle state and the model set by one test stay for the next.
 */
package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import launcher.GameFixture;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The Forge 1.20 run: the start, its keys and its commands. */
class ForgeStartTest {
    @BeforeAll
    static void start() {
        GameFixture.game("forge-1.20");
    }

    @Test
    void startBuildsTheModUnavailableWithItsKeysOverlayAndChannel() {
        // The startup log lists the mod, while isAvailable still gives false in this run.
        assertTrue(GameFixture.startOutput().contains("Loaded mods: yes_steve_model"));
        assertFalse(BradeTix.isAvailable());
        // The key names are collected so a failure message lists everything that was registered.
        List<String> keys = List.of(Minecraft.getInstance().options.keyMappings).stream().map(KeyMapping::getName).toList();
        assertTrue(keys.containsAll(List.of("key.yes_steve_model.animation_roulette.desc", "key.yes_steve_model.huge_attack.desc",
                "key.yes_steve_model.normal_attack.desc", "key.yes_steve_model.extra_animation.0.desc",
                "key.yes_steve_model.extra_animation.7.desc")), keys.toString());
        // The HUD overlay is looked up by its id in ForgeGui's overlay map and must be a
        // ModelHudOverlay.
        assertTrue(((ForgeGui) Minecraft.getInstance().gui).overlays().get(new ResourceLocation("yes_steve_model", "model_hud")) instanceof ModelHudOverlay);
        assertTrue(ModelSyncTracker.isServerModded(Minecraft.getInstance().player.connection.getConnection()));
        assertTrue(GameFixture.run("config overlayX 30").contains("yes_steve_model config overlayX = 30"));
    }

    /**
     * Reads the local player's animation capability as a FirstPersonModelCache, or null when it is
     * absent.
     */
    private static FirstPersonModelCache controller() {
        return (FirstPersonModelCache) Minecraft.getInstance().player.getCapability(AnimationCapability.CAPABILITY).orElse(null);
    }

    @Test
    void rouletteAndAttackKeysPlayOnThePlayersController() {
        // From cycle state 0: c plays n_n_a and z plays n->1, moving the state to 1. At state 1, c
        // and x play 1_h_a and 1_n_a. Two more z presses go to state 2 and then back to 0, ending
        // on 2->n, so state 0 is written n.
        assertEquals(0, AnimationRouletteHandler.getCycleState());
        GameFixture.run("key c");
        assertEquals("n_n_a", controller().animation);
        GameFixture.run("key z");
        assertEquals("n->1", controller().animation);
        assertEquals(1, AnimationRouletteHandler.getCycleState());
        GameFixture.run("key c");
        assertEquals("1_h_a", controller().animation);
        GameFixture.run("key x");
        assertEquals("1_n_a", controller().animation);
        GameFixture.run("key z", "key z");
        assertEquals("2->n", controller().animation);
        assertEquals(0, AnimationRouletteHandler.getCycleState());
    }

    @Test
    void manageSendsTheModelAndCacheFolders() throws Exception {
        // A folder and a 3-byte zip go in the model directory and a 5-byte file in the cache
        // directory; manage sends both listings to the client.
        Files.createDirectories(ServerModelManager.modelDir.resolve("alpha"));
        Files.write(ServerModelManager.modelDir.resolve("beta.zip"), new byte[3]);
        Files.write(ServerModelManager.cacheDir.resolve("gamma.ysm"), new byte[5]);
        GameFixture.run("/ysm manage");
        List<SoundSyncPacket.SoundEntry> models = ClientSoundHandler.getModelFiles();
        // Entries come back as alpha then beta.zip, typed FOLDER and ZIP, and getTick on the zip
        // entry reads 3, its byte count.
        assertEquals(List.of("alpha", "beta.zip"), models.stream().map(SoundSyncPacket.SoundEntry::getName).toList());
        assertEquals(List.of(ModelSourceType.FOLDER, ModelSourceType.ZIP), models.stream().map(SoundSyncPacket.SoundEntry::getSound).toList());
        assertEquals(3, models.get(1).getTick());
        assertEquals(ModelSourceType.YSM, ClientSoundHandler.getCacheFiles().get(0).getSound());

        // Another player needs permission level 4 (the local player passes at any level).
        MinecraftServer server = GameFixture.game().server();
        // A second player at permission level 2 runs the same command; below level 4 the manage
        // node fails and the reply is the parser's incorrect-argument error.
        ServerPlayer other = new ServerPlayer(server, server.overworld(), new GameProfile(UUID.randomUUID(), "Other"));
        List<Component> replies = new ArrayList<>();
        server.getCommands().performCommand(new CommandSourceStack(server, other, 2, replies::add), "ysm manage");
        assertTrue(replies.get(0).getString().startsWith("Incorrect argument for command"), replies.toString());
    }

    @Test
    void clientModelCommandSetsTheLocalPlayersModel() {
        // On success the client command prints no chat line and changes only the local player's
        // controller.
        String out = GameFixture.run("/ysmclient model alex blue");
        assertFalse(out.contains("[chat]"), out);
        assertEquals("alex", controller().getModelId());
        assertEquals("blue", controller().getTextureId());
        assertTrue(controller().hasCustomModel());
        // The client has loaded no model (the native loader loads them): the model is not registered, nothing is drawn.
        assertFalse(controller().isRegistered());
        assertEquals(null, controller().getModel(0));
        // Without a model name the command is incomplete.
        assertTrue(GameFixture.run("/ysmclient model").contains("Unknown or incomplete command"));
    }

    @Test
    void forgeModsAnswerOpenConfig() {
        // The console's open config command answers both a mod without a config screen and an
        // unknown mod id with a message.
        assertTrue(GameFixture.run("open config yes_steve_model").contains("Mod yes_steve_model has no configuration screen"));
        assertTrue(GameFixture.run("open config nothing").contains("Unknown mod: nothing"));
    }
}
