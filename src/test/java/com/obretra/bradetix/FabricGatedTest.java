/*
 * Starts a Fabric game that comes up without the gated parts, then registers those parts by hand
 * in startBehindTheGate, which the other Fabric test classes reuse. That method sets up the packet
 * channel in both directions, swaps the single model key for the full key set and fires the
 * command registration callback so the /ysm tree lands on the server's dispatcher. The tests then
 * drive the game with text lines such as 'key p' or '/ysm ping' and read what it prints.
 */
package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.tree.CommandNode;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_7157;
import launcher.FabricLauncher;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The Fabric run behind the availability gate: the run starts unavailable, then each test calls
 * what the gate guards (ModEventRegistry.initialize and ClientInitializer.init with true, without
 * their native checks): the /ysm tree, the full key set and its actions, the channel's handshake.
 */
class FabricGatedTest {
    private static final ByteArrayOutputStream OUTPUT = new ByteArrayOutputStream();
    private static FabricLauncher game;

    @BeforeAll
    static void start() throws IOException {
        game = startBehindTheGate(new PrintStream(OUTPUT, true, StandardCharsets.UTF_8));
    }

    /** Starts the Fabric run (unavailable), then registers what the gate guards. */
    static FabricLauncher startBehindTheGate(PrintStream out) throws IOException {
        FabricLauncher game = new FabricLauncher(out);
        // Each call starts the game in a new temporary directory, so runs share no files on disk.
        game.start(Files.createTempDirectory("game"));
        // The channel as ModEventRegistry.registerEventHandlers and ClientInitializer.registerEvents set it up.
        ModNetworking.registerPackets();
        PayloadTypeRegistry.playC2S().register(ModNetworking.REGISTRY.getPacketId(), ModNetworking.REGISTRY);
        PayloadTypeRegistry.playS2C().register(ModNetworking.REGISTRY.getPacketId(), ModNetworking.REGISTRY);
        ServerPlayNetworking.registerGlobalReceiver(ModNetworking.REGISTRY.getPacketId(), ModNetworking.REGISTRY);
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.REGISTRY.getPacketId(), ModNetworking.REGISTRY);
        // The full key set replaces the model key the unavailable start registered.
        game.client().field_1690.keyBindings().remove(FabricModelKeyHandler.MODEL_KEY);
        KeyBindingRegistrar.registerKeyBindings(true);
        // The full /ysm tree, added to the server's commands as the registration event adds it.
        FabricYsmCommands.registerSubcommands();
        // The callback receives the server's own dispatcher, so commands registered through it run
        // when game.handle is given a command line.
        CommandRegistrationCallback.EVENT.invoker().register(game.server().method_3734().method_9235(), new class_7157() {
        }, class_2170.class_5364.field_25421);
        return game;
    }

    private static String run(String line) {
        // The buffer is reset so that the returned text holds only this line's output.
        OUTPUT.reset();
        game.handle(line);
        return OUTPUT.toString(StandardCharsets.UTF_8);
    }

    @Test
    void availableStartBuildsTheFullYsmTree() {
        List<String> children = game.server().method_3734().method_9235().getRoot().getChild("ysm").getChildren().stream().map(CommandNode::getName).toList();
        assertTrue(children.containsAll(List.of("model", "scale", "list", "play", "reload", "ping")), children.toString());
    }

    @Test
    void availableStartRegistersEveryKey() {
        List<String> keys = game.client().field_1690.keyBindings().stream().map(class_304::method_1431).toList();
        assertTrue(keys.containsAll(List.of("key.yes_steve_model.player_model.desc", "key.yes_steve_model.animation_roulette.desc",
                "key.yes_steve_model.lock_roulette.desc", "key.yes_steve_model.debug_animation.desc",
                "key.yes_steve_model.open_extra_player_render.desc")), keys.toString());
    }

    @Test
    void lockKeyTogglesTheRouletteLock() {
        // The lock is static and shared across tests, so the check compares against whatever state
        // it had before the press.
        boolean before = RouletteKeyHandler.isRouletteActive();
        assertEquals("Pressed key.yes_steve_model.lock_roulette.desc", run("key l").trim());
        assertEquals(!before, RouletteKeyHandler.isRouletteActive());
    }

    @Test
    void debugKeyTurnsTheAnimationDebugViewOn() {
        // Setting NONE first makes the result independent of the mode earlier tests left behind.
        AnimationMode.currentMode = AnimationMode.Mode.NONE;
        String shown = run("key alt+b");
        assertEquals(AnimationMode.Mode.CUSTOM, AnimationMode.currentMode, shown);
    }

    @Test
    void extraRenderKeyOpensItsScreen() {
        run("key p");
        String shown = run("screen");
        assertTrue(shown.contains("[screen FabricExtraPlayerRenderScreen: YSM Extra Player Render Config GUI]"), shown);
        // The screen is cleared here so that later tests start with no screen open.
        game.client().method_1507(null);
    }

    @Test
    void pingCommandAnswersAndAsksTheClientForTheMod() {
        // Besides the chat reply with the version, the ping marks the player as modded on the
        // server side.
        assertEquals("[chat] " + class_2561.method_43469("message.yes_steve_model.client.ping_result", BradeTix.version).getString(),
                run("/ysm ping").trim());
        assertTrue(ModNetworking.isPlayerModded(game.player()));
    }

    @Test
    void joinHandshakeMarksBothEndsAsModded() {
        // Running the join handshake again is enough to mark both the client and the server's
        // player as modded.
        PlayJoinListener.onJoin(game.player().field_13987, null, game.server());
        assertTrue(ModNetworking.isClientModded());
        assertTrue(ModNetworking.isPlayerModded(game.player()));
    }
}
