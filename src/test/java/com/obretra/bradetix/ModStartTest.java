/*
 * Starts the game fixture and checks that, with the mod unavailable, loading records an
 * error-level issue keyed by the notice text and registers no attachment types.
 */
package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import launcher.GameFixture;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.ModLoadingIssue;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.Test;

class ModStartTest {
    @Test
    void withoutNativeLibraryStartReportsLoadingIssueWithStatusText() {
        GameFixture.game();
        assertFalse(BradeTix.isAvailable());
        // The issue's translation key equals the notice text, and orElseThrow fails the test when
        // no such issue was recorded.
        ModLoadingIssue issue = ModLoader.getLoadingIssues().stream()
                .filter(i -> i.translationKey().equals(BradeTix.getNoticeText())).findFirst().orElseThrow();
        assertEquals(ModLoadingIssue.Severity.ERROR, issue.severity());
        // ModelEvents.registerAttachments stops at the gate: no attachment type is registered.
        assertTrue(NeoForgeRegistries.ATTACHMENT_TYPES.keySet().isEmpty());
    }
}
