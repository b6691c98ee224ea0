package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import launcher.FabricLauncher;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The Fabric run's client pieces outside the start (issue 15: widgets, render handlers, maid hooks), behind the
 * gate: the run starts unavailable, then the tests call what the gate guards, with the players' data attached as
 * the entity mixin attaches it once the mod is available.
 */
class FabricClientPartsTest {
    private static FabricLauncher game;
    private static class_3222 dev;
    private static class_746 local;

    @BeforeAll
    static void start() throws IOException, ReflectiveOperationException {
        game = FabricGatedTest.startBehindTheGate(new PrintStream(new ByteArrayOutputStream(), true, StandardCharsets.UTF_8));
        PlayJoinListener.onJoin(game.player().field_13987, null, game.server());
        dev = FabricEntityDataTest.withData(game.player());
        local = FabricEntityDataTest.withData(game.client().field_1724);
    }

    @Test
    void modelSwitchButtonStarsTheCurrentModelAndTellsTheServer() {
        ModelSwitchButton button = new ModelSwitchButton(0, 0);
        button.method_25306();
        assertTrue(local.getStarModel().orElseThrow().containsValue("default"));
        assertEquals(Set.of("default"), dev.getModelData().orElseThrow().getNames());
        button.method_25306();
        assertFalse(local.getStarModel().orElseThrow().containsValue("default"));
        assertEquals(Set.of(), dev.getModelData().orElseThrow().getNames());
    }
}
