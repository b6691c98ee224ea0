/*
 * Tests a keybind search screen opened from the game's key binds screen. Each test starts with the
 * screen open and drives it through fixture commands (clicks, typing, key presses). The checks
 * cover the result list's row count, the bound keys, the saved options file and where the rebind
 * prompt is drawn. Rows are the mappings plus one header per group. ModFromKeyName's rules are
 * checked apart from the screen.
 */
package com.example.keybindsearch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import architectury_inject_moonlightmulti_common_43ee0fa2602c49a882d592f1d0a77010_e9d69f3810faabd1b49c6eacbf0d29d778037852ea77b7510c79d0dd6756db9emoonlight12122910devjar.PlatformMethods;
import com.example.keybindsearch.ui.KeybindSearchScreen;
import com.mojang.blaze3d.platform.InputConstants;
import java.nio.file.Files;
import launcher.GameFixture;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraft.client.gui.screens.options.controls.KeyBindsScreen;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class KeybindSearchTest {
    private Minecraft minecraft;

    @BeforeEach
    void openSearch() {
        minecraft = GameFixture.game().minecraft();
        // Clearing the screen first means each test starts from the in-game view, whatever the
        // previous test left open.
        minecraft.setScreen(null);
        GameFixture.run("open keybinds", "click Search Keybinds");
    }

    /**
     * The first selection list among the screen's children is the result list; orElseThrow fails
     * the test if the screen has none.
     */
    private AbstractSelectionList<?> list() {
        return (AbstractSelectionList<?>) minecraft.screen.children().stream()
                .filter(c -> c instanceof AbstractSelectionList<?>).findFirst().orElseThrow();
    }

    @Test
    void keyBindsScreenButtonOpensListOfEveryMappingUnderModHeaders() {
        assertInstanceOf(KeybindSearchScreen.class, minecraft.screen);
        int mappings = minecraft.options.keyMappings.length;
        // The game's mappings fall into "hotbar" (key.hotbar.N) and "minecraft" (key.jump...), the main mod's
        // under its own: three headers.
        assertEquals(mappings + 3, list().children().size());
        String shown = GameFixture.run("screen");
        // The screen dump is checked for a group header and for a mapping under it.
        assertTrue(shown.contains("hotbar") && shown.contains("Hotbar Slot 1"), shown);
    }

    @Test
    void searchFiltersByNameKeyAndModThenClearsAndCloses() {
        GameFixture.run("click search", "type jump");
        // "jump" leaves one mapping and its header: 2 rows.
        assertEquals(2, list().children().size());
        // Clear empties the query, and Search by switches to matching bound keys, so "f2" is then
        // searched against keys.
        GameFixture.run("click Clear", "click Search by", "click search", "type f2");
        // KEY mode: only the mapping bound to F2 (Take Screenshot) under its header.
        assertEquals(2, list().children().size());
        assertTrue(GameFixture.run("click Search by").contains("[Search by: Mod*]"));
        // In Mod mode "f2" matches no group, so the list is empty, headers included.
        assertEquals(0, list().children().size());
        GameFixture.run("click Clear");
        // Clear brings back every mapping and the three headers.
        assertEquals(minecraft.options.keyMappings.length + 3, list().children().size());
        GameFixture.run("click Done");
        assertInstanceOf(KeyBindsScreen.class, minecraft.screen);
        // Escape from the search screen goes back to the key binds screen, just as Done does.
        GameFixture.run("click Search Keybinds", "key escape");
        assertInstanceOf(KeyBindsScreen.class, minecraft.screen);
    }

    @Test
    void rebindSetsKeyAndSavesThenEscapeAndBackspaceUnbind() throws Exception {
        KeyMapping drop = KeyMapping.get("key.drop");
        // The search is expected to leave the drop mapping's Rebind button as the one clicked; the
        // next key press becomes its binding.
        GameFixture.run("click search", "type drop selected", "click Rebind", "key k");
        assertEquals("key.keyboard.k", drop.getKey().getName());
        // The new binding is written to options.txt under key_key.drop.
        assertTrue(Files.readString(GameFixture.gameDirectory().resolve("options.txt")).contains("key_key.drop:key.keyboard.k"));
        // Escape while the screen waits for a key unbinds the mapping and keeps the search screen
        // open.
        GameFixture.run("click Rebind", "key escape");
        assertEquals(InputConstants.UNKNOWN, drop.getKey());
        assertInstanceOf(KeybindSearchScreen.class, minecraft.screen);
        drop.setKey(InputConstants.getKey("key.keyboard.q"));
        // Backspace unbinds as well.
        GameFixture.run("click Rebind", "key backspace");
        assertEquals(InputConstants.UNKNOWN, drop.getKey());
        // Drop is put back on Q so later tests see it bound.
        drop.setKey(InputConstants.getKey("key.keyboard.q"));
    }

    @Test
    void rebindPromptIsDrawnClearOfTheWidgets() {
        GameFixture.run("click search", "type jump", "click Rebind");
        GuiGraphics frame = new GuiGraphics();
        // The mouse at -1, -1 is off the screen, so no widget is drawn hovered.
        minecraft.screen.render(frame, -1, -1, 0);
        GuiGraphics.Drawn prompt = frame.drawn().stream()
                .filter(d -> d.widget() == null && d.text().startsWith("Press a key for: Jump")).findFirst().orElseThrow();
        // The prompt's box spans the width of its text and one font line.
        int right = prompt.x() + minecraft.font.width(prompt.text()), bottom = prompt.y() + minecraft.font.lineHeight;
        for (GuiGraphics.Drawn d : frame.drawn()) {
            if (d.widget() == null) continue;
            var w = d.widget();
            // Two boxes overlap when each starts before the other ends on both axes; with strict
            // less-than, a widget whose left edge sits exactly at the prompt's right edge, both at
            // 60 for example, does not count.
            boolean overlaps = prompt.x() < w.getX() + w.getWidth() && w.getX() < right
                    && prompt.y() < w.getY() + w.getHeight() && w.getY() < bottom;
            assertTrue(!overlaps, "prompt overlaps [" + d.text() + "]");
        }
        GameFixture.run("key escape");
        // Escape unbound jump, so it is put back on space.
        KeyMapping.get("key.jump").setKey(InputConstants.getKey("key.keyboard.space"));
    }

    @Test
    void platformIsNeoForge() {
        assertEquals("neoforge", PlatformMethods.getCurrentTarget());
    }

    @Test
    void modFromKeyNameRules() {
        // null, a name without the key prefix, one segment after "key.", and the categories name
        // all give "".
        assertEquals("", ModFromKeyName.extract(null));
        assertEquals("", ModFromKeyName.extract("jump"));
        assertEquals("", ModFromKeyName.extract("key.jump"));
        assertEquals("", ModFromKeyName.extract("key.Categories.movement"));
        // Surrounding spaces are trimmed, and only the segment right after "key." is returned, as
        // "key.a.b.c" giving "a" shows.
        assertEquals("chefsdelight", ModFromKeyName.extract("  key.chefsdelight.cook_item "));
        assertEquals("a", ModFromKeyName.extract("key.a.b.c"));
    }
}
