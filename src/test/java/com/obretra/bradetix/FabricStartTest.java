/*
 * Starts a FabricLauncher in a fresh temp directory with the mod unavailable and checks what that
 * start leaves: the /ysm command tree, the key bindings, and the notice both answer with. start
 * runs once for the class; run clears OUTPUT, feeds one line and returns its printout.
 */
package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.tree.CommandNode;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import launcher.FabricLauncher;
import net.minecraft.class_2168;
import net.minecraft.class_304;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The Fabric run (020, 004 with 008): its start, /ysm and the model key while the mod is unavailable. */
class FabricStartTest {
    private static final ByteArrayOutputStream OUTPUT = new ByteArrayOutputStream();
    private static FabricLauncher game;

    @BeforeAll
    static void start() throws IOException {
        game = new FabricLauncher(new PrintStream(OUTPUT, true, StandardCharsets.UTF_8));
        game.start(Files.createTempDirectory("game"));
    }

    private static String run(String line) {
        OUTPUT.reset();
        game.handle(line);
        return OUTPUT.toString(StandardCharsets.UTF_8);
    }

    @Test
    void startRegistersOnlyTheAnyCommandAndTheModelKeyWhileUnavailable() {
        // The checks below rely on this: they all describe the unavailable start.
        assertFalse(BradeTix.isAvailable());
        CommandNode<class_2168> root = game.server().method_3734().method_9235().getRoot().getChild("ysm");
        // Under ysm the one child is any, which answers every /ysm line with the notice.
        assertEquals(List.of("any"), root.getChildren().stream().map(CommandNode::getName).toList());
        // method_1431 gives each binding's translation key; the model key is bound, the roulette
        // key is not.
        List<String> keys = game.client().field_1690.keyBindings().stream().map(class_304::method_1431).toList();
        assertTrue(keys.contains("key.yes_steve_model.player_model.desc"));
        assertFalse(keys.contains("key.yes_steve_model.animation_roulette.desc"));
    }

    @Test
    void ysmCommandAnswersWithTheUnavailableNotice() {
        assertEquals("[chat] " + BradeTix.getNoticeText(), run("/ysm anything").trim());
    }

    @Test
    void modelKeyGivesTheUnavailableReport() {
        // alt+y presses the model key; the launcher prints the press, then the notice in chat.
        assertEquals("Pressed key.yes_steve_model.player_model.desc\n[chat] " + BradeTix.getNoticeText(), run("key alt+y").trim());
    }
}
