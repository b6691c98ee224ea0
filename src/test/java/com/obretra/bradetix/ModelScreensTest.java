package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import launcher.GameFixture;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ModelScreensTest {
    @AfterEach
    void closeScreen() {
        Minecraft.getInstance().setScreen(null);
    }

    @Test
    void altYWhileUnavailableOpensNoScreenAndShowsTheNotice() {
        String out = GameFixture.run("key alt+y");
        assertTrue(out.contains("[chat] " + BradeTix.getNoticeText()), out);
        assertNull(Minecraft.getInstance().screen);
    }

    @Test
    void settingsScreenButtonsSetTheirConfigValues() {
        GameFixture.game();
        Minecraft.getInstance().setScreen(new ModelSettingsScreen());
        ConfigOptions.position.set(ConfigOptions.ScreenPosition.BOTTOM_LEFT);
        String out = GameFixture.run("click gui.yes_steve_model.config.hide_entity", "click BOTTOM_LEFT");
        assertTrue(ConfigHolder2.hideEntity.get(), out);
        assertEquals(ConfigOptions.ScreenPosition.TOP_LEFT, ConfigOptions.position.get());
        ConfigHolder2.hideEntity.set(false);
    }

    @Test
    void warningScreenBackReturnsToTheScreenItWasOpenedFrom() {
        GameFixture.game();
        Screen parent = new ModelSelectScreen();
        Minecraft.getInstance().setScreen(new ModelWarningScreen(parent));
        String out = GameFixture.run("click Back");
        assertSame(parent, Minecraft.getInstance().screen, out);
    }
}
