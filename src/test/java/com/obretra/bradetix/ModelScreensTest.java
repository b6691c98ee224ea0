/*
 * Exercises the model screens through the fixture's scripted input: key and click commands go to
 * GameFixture.run, which returns the captured output. The AfterEach hook closes any screen, so a
 * screen opened in one test does not carry into the next. The hide-entity flag changed by the
 * settings test is reset by hand at its end.
 */
package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import launcher.GameFixture;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.EntityHitResult;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ModelScreensTest {
    @AfterEach
    void closeScreen() {
        Minecraft.getInstance().setScreen(null);
    }

    @Test
    void altYWhileUnavailableOpensNoScreenAndShowsTheNotice() {
        // With the mod unavailable, Alt+Y posts the notice to chat and leaves no screen open.
        String out = GameFixture.run("key alt+y");
        assertTrue(out.contains("[chat] " + BradeTix.getNoticeText()), out);
        assertNull(Minecraft.getInstance().screen);
    }

    @Test
    void settingsScreenButtonsSetTheirConfigValues() {
        GameFixture.game();
        Minecraft.getInstance().setScreen(new ModelSettingsScreen());
        // The position starts at BOTTOM_LEFT, so the click on the button with that label has a
        // known value to change.
        ConfigOptions.position.set(ConfigOptions.ScreenPosition.BOTTOM_LEFT);
        String out = GameFixture.run("click gui.yes_steve_model.config.hide_entity", "click BOTTOM_LEFT");
        assertTrue(ConfigHolder2.hideEntity.get(), out);
        // Clicking the BOTTOM_LEFT button changes the setting to TOP_LEFT.
        assertEquals(ConfigOptions.ScreenPosition.TOP_LEFT, ConfigOptions.position.get());
        // Resetting the flag keeps it from leaking into other tests.
        ConfigHolder2.hideEntity.set(false);
    }

    @Test
    void warningScreenBackReturnsToTheScreenItWasOpenedFrom() {
        GameFixture.game();
        Screen parent = new ModelSelectScreen();
        Minecraft.getInstance().setScreen(new ModelWarningScreen(parent));
        String out = GameFixture.run("click Back");
        // Back restores the exact parent instance, which is checked by identity.
        assertSame(parent, Minecraft.getInstance().screen, out);
    }

    /** What Alt+B runs behind the gate: track what the crosshair is on (else the local player), then stop. */
    @Test
    void altBTracksTheEntityUnderTheCrosshairOrTheLocalPlayerThenStops() {
        GameFixture.game();
        Minecraft minecraft = Minecraft.getInstance();
        // A second player named Alex gives the crosshair a target other than the local player, who
        // appears as Dev in the chat check below.
        Player target = new AbstractClientPlayer(minecraft.level, "Alex");
        minecraft.hitResult = new EntityHitResult(target);
        // With the crosshair on Alex, tracking binds to Alex's variable data.
        assertTrue(DebugAnimationOverlay.isTargetingAnimated());
        assertSame(PlayerVariableData.find(target).orElseThrow(), DebugAnimationOverlay.getTrackedAnimator());
        // With no hit result, tracking falls back to the local player.
        minecraft.hitResult = null;
        assertTrue(DebugAnimationOverlay.isTargetingAnimated());
        assertSame(PlayerVariableData.find(minecraft.player).orElseThrow(), DebugAnimationOverlay.getTrackedAnimator());
        DebugAnimationOverlay.stopTracking();
        assertFalse(DebugAnimationOverlay.hasTrackedAnimator());
        // The chat shows one true message per target, each naming that target, and a false message
        // after tracking stops.
        String chat = GameFixture.run("screen");
        assertTrue(chat.contains("[chat] message.yes_steve_model.model.debug_animation.true -> Alex")
                && chat.contains("[chat] message.yes_steve_model.model.debug_animation.true -> Dev")
                && chat.contains("[chat] message.yes_steve_model.model.debug_animation.false"), chat);
    }
}
