/*
 * Checks what a player sees when the newer NeoForge game starts without the native library:
 * BradeTix reports unavailable, the start output names the loading issue, commands and keys stop
 * at the gate, and the shield cooldown still runs. Each test reads the fixture's console output
 * and passes it as the failure message.
 */
package com.bradetix;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import launcher.GameFixture;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The newer NeoForge version's run from the console, as a player sees it: the mod is unavailable (no native library). */
class NewerVersionStartTest {
    @BeforeAll
    static void start() {
        // The game is started once before all tests, so every test reads the same start.
        GameFixture.game("neoforge-new");
    }

    @Test
    void startReportsTheLoadingIssueAndLoadsThisVersionAlone() {
        String output = GameFixture.startOutput();
        assertFalse(BradeTix.isAvailable());
        assertTrue(output.contains("Loading issue (ERROR): The native library"), output);
        // Only these two mods appear in the loaded list.
        assertTrue(output.contains("Loaded mods: yes_steve_model, openpartiesandclaims"), output);
    }

    @Test
    void commandsAnswerWithTheUnavailableNotice() {
        String output = GameFixture.run("/ysm play Dev wave");
        // The reply is a chat line carrying formatting codes and the mod's prefix ahead of the
        // notice.
        assertTrue(output.contains("[chat] §6§l【§aYSM§6§l】§rThe native library"), output);
    }

    @Test
    void keysAreInTheOptionsAndStopAtTheGate() {
        List<KeyMapping> mappings = List.of(Minecraft.getInstance().options.keyMappings);
        assertTrue(mappings.contains(KeyInputHandler.ANIMATION_ROULETTE_KEY));
        assertTrue(mappings.contains(KeyInputHandler.LOCK_ROULETTE_KEY));
        assertTrue(mappings.containsAll(AnimationKeyHandler.keyMappings));
        String output = GameFixture.run("key alt+l", "key alt+p");
        assertTrue(output.contains("Pressed key.yes_steve_model.lock_roulette.desc"), output);
        // The keys are pressed and logged, but input handling stays inactive and no screen opens.
        assertFalse(ClientInputHandler.isActive());
        assertNull(Minecraft.getInstance().screen);
    }

    @Test
    void blockingPutsTheShieldOnAFiveTickCooldown() {
        // Blocking the hit sets the cooldown to 5, five ticks bring it to 0, and one more tick
        // removes the key, leaving empty data.
        String output = GameFixture.run("craft minecraft:shield", "block", "hit 4", "data", "tick 5", "data", "tick", "data");
        assertTrue(output.contains("Dev blocks the hit with Shield"), output);
        assertTrue(output.contains("Dev's data: {ysm$shield_block_cooldown=5}"), output);
        assertTrue(output.contains("Dev's data: {ysm$shield_block_cooldown=0}"), output);
        // endsWith makes the empty data the last line printed.
        assertTrue(output.endsWith("Dev's data: {}" + System.lineSeparator()), output);
    }
}
